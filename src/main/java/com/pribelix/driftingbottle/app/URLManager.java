/*
 * Sends the app's server requests and hands the decrypted replies back to callers. Most public
 * methods build a URL from the saved or default domain plus an endpoint path, optionally pack
 * their arguments into a JSON body with the application's Gson, and pass it to post, get or
 * uploadFile along with the current token and a key. Those helpers hand the request to the
 * NetUtils singleton, decrypt the string reply with the same key, and forward it to the caller's
 * callback. get and post also catch a reply whose status code is 100: they clear the stored token
 * and open the login screen instead of calling back. One shared instance is created from a Context
 * through getInstance(Context), which must run before the no-argument getInstance is used.
 */
package com.pribelix.driftingbottle.app;

import android.content.Context;
import android.content.Intent;

import com.pribelix.driftingbottle.been.status.BaseStatus;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.model.ModelBackUploadInter;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.net.OkHttpUpLoadPercentCallBack;
import com.pribelix.driftingbottle.net.StringCallBack;
import com.pribelix.driftingbottle.net.WebSocketCallBack;
import com.pribelix.driftingbottle.ui.login.LoginActivity;
import com.pribelix.driftingbottle.util.AesEncryptUtils;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;

import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class URLManager {
    /**
     * The single shared instance. It is volatile so that the double-checked locking in
     * getInstance(Context) never lets another thread see a reference to an object that is only
     * partly built.
     */
    private static volatile URLManager urlManager;
    /**
     * Default server root, used whenever no domain is saved in SharedPreUtil. getDomainUrl reads
     * the preference on every request, so saving a new domain redirects later calls without
     * recreating this object. Endpoint paths such as "/user/login" are appended to it directly, so
     * it must not end in a slash.
     */
    private static String DomainUrl = "https://www.host.example/drift";
    /**
     * This is the socket address used when none is saved. Like DomainUrl, a saved preference
     * overrides it.
     */
    private static String WebSocketUrl = "wss://www.host.example/drift/chat/server";
    /**
     * Application object taken from the constructor's Context. It supplies the Gson used for
     * request bodies, fromJson for reading status replies, the current token, and the Context that
     * starts the login screen. Keeping the application context rather than an Activity stops this
     * long-lived singleton from holding on to a screen.
     */
    private AppContext appContext;

    /**
     * Creates the instance on the first call; later calls ignore their context argument and return
     * the same object. The outer null check avoids taking the lock once the instance exists. The
     * inner check, inside the lock, stops two threads that both saw null from each building an
     * instance.
     */
    public static URLManager getInstance(Context context) {
        if (urlManager == null) {
            synchronized (URLManager.class) {
                if (urlManager == null) {
                    urlManager = new URLManager(context);
                }
            }
        }
        return urlManager;
    }

    /**
     * Never creates an instance, so it returns null until getInstance(Context) has run at least
     * once; callers reaching it earlier must handle that.
     */
    public static URLManager getInstance() {
        return urlManager;
    }

    /**
     * The cast requires the application object to be an AppContext. Any other Application subclass
     * makes this constructor throw ClassCastException.
     */
    public URLManager(Context context) {
        appContext = (AppContext) context.getApplicationContext();
    }

    /**
     * Every reply path decrypts through here, always with the same key that was handed to NetUtils
     * for the matching request, so request and reply stay paired on one key.
     */
    private String resultDecrypt(String result, String key) {
        return AesEncryptUtils.decrypt(result, key);
    }

    /**
     * GET helper used by the query methods that send no body. The decrypted reply is parsed as a
     * BaseStatus only to inspect its code; on success the caller still receives the whole
     * decrypted string, not the parsed object.
     */
    private void get(String url, String token, final String key, final ModelBackInter callBack) {
        NetUtils.getInstance().okGetRequestMethod(url, token, key, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // Reassigning result means both the status check and the success callback below
                // work on the decrypted text rather than the raw reply.
                result = resultDecrypt(result, key);
                // If fromJson yields null, the null check below lets the reply fall through to
                // callBack.success unchanged instead of throwing.
                BaseStatus status = appContext.fromJson(result, BaseStatus.class);
                // Status code 100 is handled here rather than by each caller. In that case neither
                // success nor error is called, so a caller waiting on its callback gets no answer
                // and must not depend on one to clear a loading state.
                if (status != null && status.getCode() == 100) {
                    // The saved preference and the static AppContext.TOKEN are both cleared so
                    // that the next appContext.getToken() cannot hand the old token to later
                    // requests.
                    SharedPreUtil.getInstance().setToken("");
                    AppContext.TOKEN = "";
                    Intent i = new Intent(appContext, LoginActivity.class);
                    // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from the
                    // application context rather than from an Activity; Android throws at
                    // startActivity without it.
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(i);
                    // Returning here keeps the success callback from running after the redirect to
                    // login.
                    return;
                }
                callBack.success(result);
            }

            // Failures reported by NetUtils go straight to the caller with no decryption and no
            // status check.
            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });
    }

    /**
     * GET variant that goes through NetUtils' cache-enabled request. Unlike get, it has no
     * status-100 check, so the decrypted reply is passed on whatever its code.
     */
    private void getCatch(String url, String token, final String key, final ModelBackInter callBack) {
        NetUtils.getInstance().okGetRequestMethodCache(url, token, key, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                result = resultDecrypt(result, key);
                callBack.success(result);
            }

            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });
    }

    /**
     * POST helper behind most public methods. postJson arrives as a serialized map, a caller-built
     * string, null, "" or "{}", depending on the method. It is passed to NetUtils unchanged, and
     * how NetUtils sends null or empty bodies is decided there.
     */
    private void post(String url, String postJson, String token, final String key, final ModelBackInter callBack) {
        NetUtils.getInstance().postContentJson(url, postJson, token, key, new StringCallBack() {
            @Override
            public void getStringData(String result) {
                // This decrypted copy is used only for the status check. The success call below
                // decrypts the original reply a second time with the same key, so the caller
                // receives the same text.
                String decrypted = resultDecrypt(result, key);
                BaseStatus status = appContext.fromJson(decrypted, BaseStatus.class);
                // Same interception as in get: a status code of 100 clears both token stores,
                // starts LoginActivity in a new task, and suppresses both callbacks.
                if (status != null && status.getCode() == 100) {
                    SharedPreUtil.getInstance().setToken("");
                    AppContext.TOKEN = "";
                    Intent i = new Intent(appContext, LoginActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    appContext.startActivity(i);
                    return;
                }
                callBack.success(resultDecrypt(result, key));
            }

            // Transport errors bypass decryption and the status check and reach the caller's error
            // method as reported.
            @Override
            public void errorMsg(String msg) {
                callBack.error(msg);
            }
        });

    }

    /**
     * Multipart upload helper. It wraps path in a File and sends it through uploadImage2. The
     * file's existence is not checked here, so a bad path surfaces wherever NetUtils reads it.
     * Uploads get no status-100 interception; the decrypted reply always reaches getStringData.
     */
    private void uploadFile(String url, String path, String token, final String key, final ModelBackUploadInter callBack) {
        NetUtils.getInstance().uploadImage2(url, new File(path), token, key, new OkHttpUpLoadPercentCallBack() {
            @Override
            public void getStringData(String result) {
                result = resultDecrypt(result, key);
                callBack.getStringData(result);
            }

            @Override
            public void errorMsg(String msg) {
                callBack.errorMsg(msg);
            }

            // The progress value from NetUtils is passed to the caller's getUploadPercent exactly
            // as received.
            @Override
            public void getUploadPercent(long maxLen) {
                callBack.getUploadPercent(maxLen);
            }
        });
    }


    // 公共参数
    private String getPublicParams() {
        // Builds the shared query string from DeviceManager values. The two %s placeholders are
        // filled by the first two arguments, so a client ID of "a" and a version of "1.0" give
        // "clientid=a&version=1.0".
        String zm = String.format("clientid=%s&version=%s",
                DeviceManager.getClientID(),
                DeviceManager.getAppVersionName(),
                DeviceManager.getMID(),
                DeviceManager.getDeviceName(),
                DeviceManager.getDeviceVersion());
        return zm;
    }

    private String mergeURL(String url, String param, Object... oj) {
        String string = url + String.format(param, oj);
        string = appendPublicParams(string);
        // Any exception from the encoding call is swallowed and does not change what is returned.
        // The method always returns the string built on the lines above.
        try {
            URLEncoder.encode(string, "UTF-8");
        } catch (Throwable ignore) {

        }
        return string;
    }

    // 域名 + 路径，不带公共参数
    private String mergeURLNoPublicParam(String param, Object... oj) {
        // Nearly every request URL comes from here: the saved-or-default domain plus the path,
        // with no public parameters. param is a format string, so a literal % in a path would be
        // read as a conversion; every caller in this class passes a plain path with no arguments.
        String string = getDomainUrl() + String.format(param, oj);
        try {
            URLEncoder.encode(string, "UTF-8");
        } catch (Throwable ignore) {

        }
        return string;
    }

    private String appendPublicParams(String url) {
        String publicParams = getPublicParams();
        if (url.indexOf("?") == -1) {
            return url + "?" + publicParams;
        } else {
            return url + "&" + publicParams;
        }
    }

    /**
     * Read on every request, so a domain saved at runtime takes effect on the next call. A saved
     * value that StringUtils.isEmpty treats as empty falls back to DomainUrl.
     */
    private String getDomainUrl() {
        String d = SharedPreUtil.getInstance().getDomainUrl();
        if (StringUtils.isEmpty(d))
            d = DomainUrl;
        return d;
    }

////////////// 网络

    //上传消息token
    public void loadUploadPushToken(String pushToken, String deviceTypeName, ModelBackInter callBack) {
        // Bodies built from a HashMap are serialized in the map's iteration order, not insertion
        // order, so the server must read fields by name. The same steps repeat through the class:
        // path, map of named fields, toJson, then post with the current token.
        String urlPath = mergeURLNoPublicParam("/other/updateMsgToken");
        Map<String, Object> map = new HashMap<>();
        map.put("pushToken", pushToken);
        map.put("deviceTypeName", deviceTypeName);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //注册校验邮箱是否已注册
    public void loadNetCheckEmailIsUse(String email, ModelBackInter callBack) {
        // Sends only the email under key "email"; whether the address is taken comes back in the
        // decrypted reply string.
        String urlPath = mergeURLNoPublicParam("/user/check/email");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //拉取邮箱验证码
    public void loadNetPullRegisterCode(String email, ModelBackInter callBack) {
        // Requests a mail code for registration; loadNetRegisterEmail later sends that code as
        // "validationCode".
        String urlPath = mergeURLNoPublicParam("/user/send/mailCode");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //使用邮箱注册
    public void loadNetRegisterEmail(String email, String validationCode, String password, ModelBackInter callBack) {
        // The code fetched through loadNetPullRegisterCode goes in "validationCode" next to the
        // email and password.
        String urlPath = mergeURLNoPublicParam("/user/email/register");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("validationCode", validationCode);
        map.put("password", password);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //使用邮箱登录
    public void loadNetLoginEmail(String email, String password, ModelBackInter callBack) {
        // The current token is attached even here, before any login succeeds; whatever getToken
        // returns at that moment goes with the request.
        String urlPath = mergeURLNoPublicParam("/user/login");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("password", password);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //第三方登录
    public void loadNetOtherRegisterAndLogin(String nickName, String headImage, String openid, ModelBackInter callBack) {
        // The three profile fields are sent as given; null handling depends on how appContext.gson
        // is configured.
        String urlPath = mergeURLNoPublicParam("/user/OAuth/register");
        Map<String, Object> map = new HashMap<>();
        map.put("nickName", nickName);
        map.put("headImage", headImage);
        map.put("openid", openid);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //微信登录
    public void loadNetWxRegisterAndLogin(String wxCode, ModelBackInter callBack) {
        // Only the code under "wxCode" is sent; the server does the rest of the exchange.
        String urlPath = mergeURLNoPublicParam("/user/wx/OAuth/register");
        Map<String, Object> map = new HashMap<>();
        map.put("wxCode", wxCode);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //捞瓶子
    public void loadNetUpBottle(String postJson, ModelBackInter callBack) {
        // Methods that take postJson send the caller's ready-made JSON as it stands. This class
        // neither checks nor rewrites it, so field names are the caller's responsibility.
        String urlPath = mergeURLNoPublicParam("/bottle/fishingBottle");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //普通扔瓶
    public void loadNetThrowBottle(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/stillBottle");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //扔漂流瓶
    public void loadNetThrowBottleHole(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/holeBottle");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //扔时光瓶
    public void loadNetThrowBottleTime(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/timeBottle");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //时光瓶/漂流瓶列表
    public void loadNetGetBottleHoleList(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/getHoleBottles");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //时光瓶列表
    public void loadNetGetBottleTimeList(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/getTimeBottles");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 建立会话
    public void loadNetBuildChat(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/session/buildingSession");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询会话列表(我的瓶子)
    public void loadNetChatListAll(ModelBackInter callBack) {
        // Takes no input and passes null as the body. Compare "" in loadNetService and "{}" in
        // loadNetBottleLabel: the three forms reach NetUtils as different values.
        String urlPath = mergeURLNoPublicParam("/bottle/getMyBottles");
        post(urlPath, null, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 我的瓶子-拉取更新
    public void loadNetChatUpdate(ModelBackInter callBack) {
        // Also sends a null body; the caller receives the decrypted reply string as is.
        String urlPath = mergeURLNoPublicParam("/bottle/getUpdateMessage");
        post(urlPath, null, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 聊天发信息
    public void loadNetChatSend(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/chat/sendMessage");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 设置免打扰
    public void loadNetNoDisturbSet(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/222");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询免打扰
    public void loadNetNoDisturbQuery(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/222");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 设置聊天状态
    public void loadNetChatSetStatus(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/chat/status");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询聊天状态
    public void loadNetChatStatus(String chatId, ModelBackInter callBack) {
        // chatId is sent as a string under "chatId", the same key that loadNetChatQueryBottle and
        // loadNetChatDelete use.
        String urlPath = mergeURLNoPublicParam("/chat/getStatus");
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 设置黑名单
    public void loadNetBlackListSet(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/updateBlackList");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 确认单个用户是否在黑名单里
    public void loadNetBlackListQuerySingleUser(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/222");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询黑名单
    public void loadNetBlackListQueryList(String json, ModelBackInter inter) {
        // The parameter names differ from the neighbouring methods, but the flow is the same: the
        // caller's JSON goes through post unchanged.
        String urlPath = mergeURLNoPublicParam("/userData/myBlackList");
        post(urlPath, json, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 设置人员备注
    public void loadNetOtherUserRemarkSet(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/setupRemark");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //查询瓶子
    public void loadNetChatQueryBottle(String chatId, ModelBackInter callBack) {
        // Looks up the bottle behind a chat by chatId.
        String urlPath = mergeURLNoPublicParam("/bottle/chat/bottle/detail");
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //删除聊天
    public void loadNetChatDelete(String chatId, ModelBackInter callBack) {
        // Deletes a chat by chatId; the reply reports the outcome.
        String urlPath = mergeURLNoPublicParam("/session/delete");
        Map<String, Object> map = new HashMap<>();
        map.put("chatId", chatId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  发布话题
    public void loadNetTopicSubmit(String topicJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/sendInvitations");
        post(urlPath, topicJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  热门话题
    public void loadNetTopicHot(String pageJson, ModelBackInter callBack) {
        // pageJson carries paging built by the caller; unlike loadNetTopicMsg, this method adds no
        // fixed page size.
        String urlPath = mergeURLNoPublicParam("/invitation/getInvitView");
        post(urlPath, pageJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  最新话题
    public void loadNetTopicNew(String pageJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/getInvitNewest");
        post(urlPath, pageJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  关注话题
    public void loadNetTopicAttention(String pageJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/getFollowInformation");
        post(urlPath, pageJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  话题详细
    public void loadNetTopicDetail(String topicId, ModelBackInter callBack) {
        // The topic id is sent under "topicId" here, but under "invitId" in loadNetTopicZan.
        String urlPath = mergeURLNoPublicParam("/invitation/getInvitationDetail");
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 话题评论列表(一级)
    public void loadNetTopicDetailEvaFirst(String topicId, int page, String firstId, String secondId, ModelBackInter callBack) {
        // Page size is fixed at 20 and page is sent as given, so the caller decides whether
        // counting starts at 0 or 1. firstId and secondId are passed through as given.
        String urlPath = mergeURLNoPublicParam("/comments/queryCommentsByTopicId");
        Map<String, Object> map = new HashMap<>();
        map.put("topicId", topicId);
        map.put("page", page);
        map.put("size", 20);
        map.put("firstId", firstId);
        map.put("secondId", secondId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 话题评论回复列表(二级)
    public void loadNetTopicDetailEvaSecond(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/reply/queryReplyByComId");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 话题评论发布(一级)
    public void loadNetTopicDetailSendEvaFirst(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/comments/userSendComment");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 话题评论回复发布(二级)
    public void loadNetTopicDetailSendEvaSecond(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/commentReply/userSendCommentReply");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //上传话题图片
    public String getURLUploadImageTopic() {
        // Returns only the URL string. The caller performs the upload elsewhere, so none of this
        // class's decryption or status handling applies to it.
        return mergeURLNoPublicParam("/upload/topicImage");
    }

    //点赞话题评论/回复（一级评论）
    public void loadNetTopicEvaFirstZan(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/comments/like");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //点赞话题评论（二级评论）
    public void loadNetTopicEvaSecondZan(String postJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/commentReply/like");
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //点赞话题
    public void loadNetTopicZan(String topicId, int type, ModelBackInter callBack) {
        // topicId is sent under "invitId" and type under "dzStatus". Renaming the Java parameters
        // does not affect the body, but the JSON keys must stay as they are.
        String urlPath = mergeURLNoPublicParam("/invitation/userDzInvitation");
        Map<String, Object> map = new HashMap<>();
        map.put("invitId", topicId);
        map.put("dzStatus", type);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //收到的赞与评论列表
    public void loadNetTopicMsg(int page, ModelBackInter callBack) {
        // Paged like the follower lists, with the size fixed at 20 and page passed through.
        String urlPath = mergeURLNoPublicParam("/invitation/reply/like");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 未读的赞与评论
    public void loadNetTopicMsgUnreadCount(ModelBackInter callBack) {
        // Null body; the unread count comes back in the decrypted reply.
        String urlPath = mergeURLNoPublicParam("/invitation/reply/like/unread");
        post(urlPath, null, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 未读的粉丝数
    public void loadNetFansMsgUnreadCount(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/fans/unread");
        post(urlPath, null, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //新用户创建一个话题会话
    public void loadNetTopicSession(String userId, ModelBackInter callBack) {
        // The target user goes under "toUserId", unlike the "userId" key the follow and fan
        // methods use.
        String urlPath = mergeURLNoPublicParam("/session/new/topic");
        Map<String, Object> map = new HashMap<>();
        map.put("toUserId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //我的主页
    public void loadNetMyUserDetail(ModelBackInter callBack) {
        // Uses GET instead of POST, so there is no body; the status-100 check still applies.
        String urlPath = mergeURLNoPublicParam("/userData/queryMyInfo");
        get(urlPath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //修改用户资料
    public void loadNetUserInfoModify(String userResume, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/updateUserDataBaseInfo");
        post(urlPath, userResume, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 上传我的用户头像
    public void getURLUploadUserHeadImage(String filePath, ModelBackUploadInter callBack) {
        // Upload paths end in uploadFile, so the callback gets progress plus the decrypted reply,
        // and a status-100 reply is passed on like any other.
        String urlPath = mergeURLNoPublicParam("/upload/head");
        uploadFile(urlPath, filePath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //修改我的用户头像
    public void loadNetUserHeadImageModify(String headImage, ModelBackInter callBack) {
        // Usually follows an upload: headImage is a value the caller obtained earlier, sent under
        // "headImage".
        String urlPath = mergeURLNoPublicParam("/userData/updateHg");
        Map<String, Object> map = new HashMap<>();
        map.put("headImage", headImage);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //获取我的邮箱
    public void loadNetUserEmail(ModelBackInter callBack) {
        // Another GET with no body; a status-100 reply sends the user to login.
        String urlPath = mergeURLNoPublicParam("/user/email");
        get(urlPath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //绑定/修改校验邮箱的验证码
    public void loadNetCheckCodeEmailBind(String email, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/user/bind/send/email");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //绑定/修改校验邮箱
    public void loadNetEmailBind(String email, String checkCode, String password, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/user/bind/email");
        Map<String, Object> map = new HashMap<>();
        map.put("email", email);
        map.put("checkCode", checkCode);
        map.put("password", password);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //修改密码(邮箱)发验证码
    public void loadNetEmailPWModifyCheckCode(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/user/password/send/email");
        // Null body: the request is tied to the current token rather than to an email address
        // passed in.
        post(urlPath, null, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //修改密码(邮箱)
    public void loadNetEmailPWModify(String checkCode, String password, ModelBackInter callBack) {
        // Sends the code and new password together; sending the code is a separate earlier call,
        // loadNetEmailPWModifyCheckCode.
        String urlPath = mergeURLNoPublicParam("/user/password/update");
        Map<String, Object> map = new HashMap<>();
        map.put("checkCode", checkCode);
        map.put("password", password);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //联系客服
    public void loadNetService(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/session/service");
        // Sends an empty string rather than null as the body.
        post(urlPath, "", appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }


    //我的粉丝
    public void loadNetFansList(int page, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/fans");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    /**
     * Same size-20 paging as loadNetFansList against a different path; no comment above names its
     * list.
     */
    public void loadNetFansFollowList(int page, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/fans/follows");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //我的关注
    public void loadNetAttentionList(int page, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/follows");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 20);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //移除粉丝
    public void loadNetFansRemove(String userId, ModelBackInter callBack) {
        // Removes one fan, identified by "userId".
        String urlPath = mergeURLNoPublicParam("/userData/remove/fans");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //屏蔽人/不看人/或取消上面操作
    public void loadNetBlockUser(String userId, int action, ModelBackInter callBack) {
        // action is sent under the key "option", so the JSON key differs from the parameter name.
        String urlPath = mergeURLNoPublicParam("/userData/block/user");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        map.put("option", action);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //查询屏蔽人的状态
    public void loadNetBlockUserStatus(String userId, ModelBackInter callBack) {
        // Queries by "userId", the same key that loadNetBlockUser uses.
        String urlPath = mergeURLNoPublicParam("/userData/block/user/status");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //我的评论-被回复列表
    public void loadNetTopicEvaRepliedList(String pageJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/getReply");
        post(urlPath, pageJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //我的评论-赞列表
    public void loadNetTopicEvaZanList(String pageJson, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/getLike");
        post(urlPath, pageJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询湖/时光捞到与未捞到的数量
    public void loadNetHoleAndTimeCount(ModelBackInter callBack) {
        // Empty-string body like loadNetService.
        String urlPath = mergeURLNoPublicParam("/bottle/HoleAndTime/num");
        post(urlPath, "", appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 加关注
    public void loadNetFollowOther(String userId, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/follow/user");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 取消关注
    public void loadNetFollowOtherCancel(String userId, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/unFollow/user");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 确认关注状态
    public void loadNetFollowOtherQuery(String userId, ModelBackInter callBack) {
        // The follow-related methods share the "userId" key; only the path decides between
        // following, unfollowing and checking.
        String urlPath = mergeURLNoPublicParam("/userData/follow/is");
        Map<String, Object> map = new HashMap<>();
        map.put("userId", userId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 用户统计信息
    public void loadNetUserStatistic(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/invitation/stat");
        post(urlPath, "", appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 访客记录
    public void loadNetFkList(int page, ModelBackInter callBack) {
        // Only page is sent. Unlike the other paged lists here, no size field is added, so the
        // page length is left to the server.
        String urlPath = mergeURLNoPublicParam("/userData/access/history");
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询性别标签
    public void loadNetBottleLabel(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/bottle/label");
        // Sends a literal empty JSON object rather than null or "".
        String postJson = "{}";
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 设置扔瓶子性别标签
    public void loadNetSetBottleLabelThrow(String agFlag, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/bottle/throw/label");
        Map<String, Object> map = new HashMap<>();
        // agFlag is sent as a string under "genderFlag"; the take-label method below uses the same
        // key on a different path.
        map.put("genderFlag", agFlag);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 设置捞瓶子性别标签
    public void loadNetSetBottleLabelUp(String agFlag, ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/bottle/take/label");
        Map<String, Object> map = new HashMap<>();
        map.put("genderFlag", agFlag);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 查询扔瓶子与捞瓶子标签
    public void loadNetQueryBottleLabelThrowUp(ModelBackInter callBack) {
        String urlPath = mergeURLNoPublicParam("/userData/bottle/label");
        String postJson = "{}";
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //  内置标签组
    public void loadNetUserLabelOne(ModelBackInter inter) {
        // GET with no body, like the other two no-argument label queries.
        String urlPath = mergeURLNoPublicParam("/label/one");
        get(urlPath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 点击自己创建的标签组
    public void loadNetUserLabelTwo( String json,ModelBackInter inter) {
        // Sends the caller's JSON, in the same way as the other label methods that take json.
        String urlPath = mergeURLNoPublicParam("/label/two");
        post(urlPath,json,appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 查询一周内自己创建标签组的数量
    public void loadNetUserLabelCreateCountCurWeek(ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/label/count");
        get(urlPath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 创建标签组
    public void loadNetUserLabelCrate(String json,ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/label/add");
        post(urlPath,json,appContext.getToken(),AesEncryptUtils.KEY_TYPE_1,inter);
    }

    //更新标签
    public void loadNetUserLabelUpdate(String json,ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/label/user/update");
        post(urlPath,json, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 个人标签组
    public void loadNetUserLabel(ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/label/user/all");
        get(urlPath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    //获取对方的用户信息
    public void getOtherUserDetail(String UId, ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/userData/queryUserInfo");
        Map<String, Object> map = new HashMap<>();
        // The key keeps its capitalised form "UId" so that it matches the parameter name exactly.
        map.put("UId", UId);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    //获取对方的话题列表
    public void loadNetOtherUserDetailTopicList(String userJson, ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/invitation/otherInvitations");
        post(urlPath, userJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    //获取我的话题列表
    public void loadNetMyTopicList(String userJson, ModelBackInter inter) {
        String urlPath = mergeURLNoPublicParam("/invitation/myInvitations");
        post(urlPath, userJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

    // 举报
    public void loadNetReport(String fromId, String fromType, String reportType, String reportDesc, ModelBackInter inter) {
        // The four report fields are sent as strings under their own names; empty values are not
        // checked here.
        String urlPath = mergeURLNoPublicParam("/other/sendReport");
        Map<String, Object> map = new HashMap<>();
        map.put("fromId", fromId);
        map.put("fromType", fromType);
        map.put("reportType", reportType);
        map.put("reportDesc", reportDesc);
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }


    // 上传语音聊天
    public void getURLUploadAudioChat(String filePath, ModelBackUploadInter callBack) {
        // Same upload path as the head image, against the chat audio endpoint.
        String urlPath = mergeURLNoPublicParam("/upload/chatAudio");
        uploadFile(urlPath, filePath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 上传语音话题
    public void getURLUploadAudioTopic(String filePath, ModelBackUploadInter callBack) {
        // Topic audio upload; the callback receives progress and the decrypted reply.
        String urlPath = mergeURLNoPublicParam("/upload/topicAudio");
        uploadFile(urlPath, filePath, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    //创建websocket
    public void webSocket(WebSocketCallBack callBack) {
        // A socket address saved in preferences overrides the fixed WebSocketUrl, and an empty
        // saved value falls back to it, as getDomainUrl does for the HTTP calls.
        String url = SharedPreUtil.getInstance().getWebSocketUrl();
        // Uses the same token and key as the HTTP calls, with the token read when this method
        // runs. The second argument is always an empty string.
        NetUtils.getInstance().webSocket(StringUtils.isEmpty(url) ? WebSocketUrl : url, "", appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, callBack);
    }

    // 外层配置
    public void loadNetConfig(ModelBackInter inter) {
        // Sends a fixed clientType and the app's version name; the reply is decrypted and checked
        // for status 100 like any other post.
        String urlPath = mergeURLNoPublicParam("/other/app/config");
        Map<String, Object> map = new HashMap<>();
        map.put("clientType", 1);
        map.put("version", DeviceManager.getAppVersionName());
        String postJson = appContext.gson.toJson(map);
        post(urlPath, postJson, appContext.getToken(), AesEncryptUtils.KEY_TYPE_1, inter);
    }

}
