/*
 * Once a first-open marker is stored in preferences, application start-up gives the application
 * context to the preference, device, database, network, image and URL singletons and starts the
 * crash-report and ad SDKs. After that, the class serves activities as a shared helper for
 * navigation, transitions, network checks, status-bar colour and local notifications. It also
 * holds global state: a static login token whose emptiness decides login state, the visible chat
 * page and the current chat id. Chat sync runs in a fixed order. sessionInit loads stored sessions
 * into sessionMap. loadNetChatUpdate then saves new messages, and checkSessionList updates or
 * inserts session rows against that map. Only after that is an EventBus event posted.
 */
package com.pribelix.driftingbottle.app;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.ChatData;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.ChatNewMain;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.Datum;
import com.pribelix.driftingbottle.been.chatMessage.session.DbSessionShow;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionCheck;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionInsert;
import com.pribelix.driftingbottle.been.config.ConfigData;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.been.status.StatusMain;
import com.pribelix.driftingbottle.common.imageLoad.GlideImageLoad;
import com.pribelix.driftingbottle.db.DbUtil;
import com.pribelix.driftingbottle.model.ModelBackInter;
import com.pribelix.driftingbottle.net.NetUtils;
import com.pribelix.driftingbottle.ui.login.LoginActivity;
import com.pribelix.driftingbottle.util.RomUtil;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;
import com.qq.e.comm.managers.GDTAdSdk;
import com.tencent.bugly.crashreport.CrashReport;
import com.zy.dialog.HintUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AppContext extends MultiDexApplication {
    //网络类型
    public static final int NETTYPE_WIFI = 0x01;
    /**
     * Values returned by getNetworkType, where 0 means there is no active network.
     */
    public static final int NETTYPE_CMWAP = 0x02;
    public static final int NETTYPE_CMNET = 0x03;
    /**
     * The single parser behind fromJson, shared by every caller of that helper.
     */
    public Gson gson=new Gson();

    public String NET_OKHTTP_CACHE="okhttp";
    public String IMAGE_SAVE_PATH="image";
    public String IMAGE_COMPRESS_PATH="image/compress";
    public String VIDEO_COMPRESS_PATH="video/compress";
    public String AUDIO_SAVE_PATH="download/audio";
    public String APK_SAVE_PATH="download/apk";
    /**
     * These paths are relative. CHAT is the root segment that getChatBgFileDir builds on.
     */
    public String CHAT="chat";

    /**
     * Static, so one value is shared by the whole process. An empty string means logged out, and
     * both isLogin and getToken test it against "".
     */
    public static String TOKEN ="";//登陆token
    /************************ 分页参数********************/
    public final static String pageSize = "20";


    public int webSocketPingRecord=-1;

    /*
    聊天页面是否可见 此属性属于全局控制
    */
    public boolean   chatDetailVisible;
    /*
    当前聊天ID
     */
    public  int  chatId;
    public int mainActivityPosition;

    @Override
    public void onCreate() {
        super.onCreate();
        // Preferences get the context first because the first-open check on the next line reads
        // them.
        SharedPreUtil.getInstance().setContext(this);

        // With an empty marker, none of the singletons in initBaseService receive a context from
        // this method.
        if(!StringUtils.isEmpty(SharedPreUtil.getInstance().getFirstOpenApp())){
            initBaseService();
        }
    }

    public  void defaultDomain(){
    }

    /**
     * DeviceManager gets its context before initBugLy runs. This order is needed because initBugLy
     * calls DeviceManager.getMID, which reads that context when no id is cached yet.
     */
    public void initBaseService(){
        JUtils.initialize(this);
        DeviceManager.getInstance().setContext(this);
        HintUtil.getInstance(this);
        DbUtil.getInstance().setContext(this);
        NetUtils.getInstance(this);
        GlideImageLoad.getInstance().setContext(this);
        URLManager.getInstance(this);
        initBugLy();
        initGdt();
    }

    public void initBugLy(){
        CrashReport.UserStrategy strategy=new CrashReport.UserStrategy(getApplicationContext());
        strategy.setDeviceID(DeviceManager.getMID());
        strategy.setDeviceModel(DeviceManager.getDeviceName());
        // Any exception from the ROM lookup is swallowed and this fallback value is kept, so crash
        // reporting still starts.
        String channel="other_exception";
        try{
             channel= RomUtil.getRomStr();
        }catch (Exception e){}
        strategy.setAppChannel(channel);
        strategy.setAppVersion(DeviceManager.getAppVersionName());

        // The false argument turns off the SDK's debug mode.
        CrashReport.initCrashReport(getApplicationContext(),"YOUR_BUGLY_APP_ID",false,strategy);
    }

    /**
     * Syncs the daily limits for picking up bottles, throwing bottles and topics with the stored
     * server config. It then refills the remaining counts when the period key changes.
     */
    public void initCount(){

        int maxBottleUp=10;
        int maxBottleThrow=10;
        int maxTopic=10;
        // A missing or unparsable config makes fromJson return null, so all three limits stay at
        // 10. A config value of 0 or less also falls back to 10.
        ConfigData configData=fromJson(SharedPreUtil.getInstance().getConfigParam(),ConfigData.class);
        if(configData!=null){
             maxBottleUp=configData.getMaxBottleUp();
             maxBottleThrow=configData.getMaxBottleThrow();
             maxTopic=configData.getMaxTopic();
             if(maxBottleUp<=0)maxBottleUp=10;
             if(maxBottleThrow<=0)maxBottleThrow=10;
             if(maxTopic<=0)maxTopic=10;
        }
       // A changed limit resets the remaining count to the new limit at once. For example, a
       // stored max of 5 and a config value of 10 make both the max and the remaining up-count 10.
       if(maxBottleUp!=SharedPreUtil.getInstance().getMaxBottleUp()){
            SharedPreUtil.getInstance().setMaxBottleUp(maxBottleUp);
            SharedPreUtil.getInstance().setUpBottleNum(maxBottleUp);
       }

        if(maxBottleThrow!=SharedPreUtil.getInstance().getMaxBottleThrow()){
            SharedPreUtil.getInstance().setMaxBottleThrow(maxBottleThrow);
            SharedPreUtil.getInstance().setThrowBottleNum(maxBottleThrow);
        }


        if(maxTopic!=SharedPreUtil.getInstance().getMaxTopic()){
            SharedPreUtil.getInstance().setMaxTopic(maxTopic);
            SharedPreUtil.getInstance().setTopicNum(maxTopic);
        }

        // getCurrentTimeType(3) serves as the period key. When the stored key is empty or differs
        // from it, all three remaining counts are refilled to their limits and the key is saved.
        String time=SharedPreUtil.getInstance().getThrowUpBottleTime();
        if(StringUtils.isEmpty(time)){
            SharedPreUtil.getInstance().setThrowUpBottleTime(StringUtils.getCurrentTimeType(3));
            SharedPreUtil.getInstance().setUpBottleNum(maxBottleUp);
            SharedPreUtil.getInstance().setThrowBottleNum(maxBottleThrow);
            SharedPreUtil.getInstance().setTopicNum(maxTopic);
        }else{
            if(!time.equals(StringUtils.getCurrentTimeType(3))){

                SharedPreUtil.getInstance().setThrowUpBottleTime(StringUtils.getCurrentTimeType(3));
                SharedPreUtil.getInstance().setUpBottleNum(maxBottleUp);
                SharedPreUtil.getInstance().setThrowBottleNum(maxBottleThrow);
                SharedPreUtil.getInstance().setTopicNum(maxTopic);
            }
        }
    }

    /**
     * The SDK is initialised first and then started. Both start outcomes are only logged, so a
     * failed start does not stop the app.
     */
    public void initGdt(){
        GDTAdSdk.initWithoutStart(this, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartSuccess() {
                Log.i("234234","gdt onStartSuccess");
            }

            @Override
            public void onStartFailed(Exception e) {
                Log.e("234234","gdt onStartFailed:"+e.toString());
            }
        });
    }

    public  void updateConfig(){

    }

    //用户是否登陆
    public boolean isLogin() {
        // Only the emptiness of TOKEN is tested.
        if(!"".equals(TOKEN)){
            return true;
        }else{
            return false;
        }
    }

    /**
     * context must be an Activity, because the cast that applies the vertical transition runs
     * after the login screen has already been started.
     */
    public void goToLogin (Context context){
        context.startActivity(new Intent(getApplicationContext(), LoginActivity.class));
        activity_in2((Activity) context);
    }

    /**
     * Returns true when logged in. Otherwise it opens the login screen and returns false, so
     * callers can abort their action.
     */
    public boolean loginCheck(Context context){
        if(isLogin()){
            return true;
        }else{
            goToLogin(context);
            return  false;
        }
    }

    //获取用户的token
    public String getToken(){
        // Logged-out callers get the value stored in preferences under "deviceDefault" instead of
        // the token.
        if(isLogin()){
            return TOKEN;
        }else{
           return   SharedPreUtil.getInstance().getValByKeyFromShared("deviceDefault");
        }

    }
    /**
     * 跳转到指定界面，参数依次以key0、key1…传入
     */
    public void startActivity(Class pClass , Context pContext, String... params) {
        // For example, params "a","b" give extras key0="a" and key1="b", and no params give an
        // intent without extras. pContext must be an Activity for the horizontal transition cast.
        Intent intent = new Intent(this, pClass);
        if(!(params == null || params.length == 0)){
            Bundle bundle = new Bundle();
            for (int i = 0; i < params.length; i++) {
                bundle.putString("key"+i, params[i]);
            }
            intent.putExtras(bundle);
        }
        pContext.startActivity(intent);
        activity_in((Activity) pContext);
    }

    /**
     * 跳转到指定界面，动画类型:
     *  0:默认的水平动画
     *  1:从下往上的动画
     *  2:渐变动画
     *  3:不要动画
     *  其他:默认的水平动画
     */
    public void startActivity(Class pClass ,Context pContext,  int ifnoAnimation,String... params){
        Intent intent = new Intent(this, pClass);
        if(!(params == null || params.length == 0)){
            Bundle bundle = new Bundle();
            for (int i = 0; i < params.length; i++) {
                bundle.putString("key"+i, params[i]);
            }
            intent.putExtras(bundle);
        }
        pContext.startActivity(intent);
        // Any value outside 0–3 falls to the default branch. For example, 5 gives the same
        // horizontal transition as 0.
        switch (ifnoAnimation) {
            case 0:
                activity_in((Activity) pContext);
                break;
            case 1:
                activity_in2((Activity) pContext);
                break;
            case 2:
                activity_in_alpha((Activity) pContext);
                break;
            // Mode 3 passes 0 for both animations, so the switch happens with no transition.
            case 3:
                ((Activity)pContext).overridePendingTransition(0,0);
                break;
            default:
                activity_in((Activity) pContext);
                break;
        }
    }

    /**
     * 网络是否已连接或正在连接
     */
    public boolean isNetworkConnected() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, so null counts as not
        // connected.
        return ni != null && ni.isConnectedOrConnecting();
    }

    /**
     * 获取当前网络类型
     * @return 0：没有网络   1：WIFI网络   2：WAP网络    3：NET网络
     */
    public int getNetworkType() {
        int netType = 0;
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        if (networkInfo == null) {
            return netType;
        }
        int nType = networkInfo.getType();
        // On mobile, "cmnet" in any letter case maps to 3 and any other non-empty extra info to 2.
        // For example, "CMNET" gives 3 and "cmwap" gives 2. Empty extra info, or a type that is
        // neither mobile nor Wi-Fi, stays 0.
        if (nType == ConnectivityManager.TYPE_MOBILE) {
            String extraInfo = networkInfo.getExtraInfo();
            if(!StringUtils.isEmpty(extraInfo)){
                if (extraInfo.toLowerCase().equals("cmnet")) {
                    netType = NETTYPE_CMNET;
                } else {
                    netType = NETTYPE_CMWAP;
                }
            }
        } else if (nType == ConnectivityManager.TYPE_WIFI) {
            netType = NETTYPE_WIFI;
        }
        return netType;
    }

    /**
     * 返回当前程序版本信息
     */
    public PackageInfo getPackageInfo() {
        // Never returns null. When the lookup fails, an empty PackageInfo is returned instead, and
        // its fields such as versionName are null.
        PackageInfo info = null;
        try {
            info = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
        if(info == null) info = new PackageInfo();
        return info;
    }


    /**
     * These helpers only take effect when called right after startActivity or finish, which is how
     * overridePendingTransition works. Each in variant has a matching out variant.
     */
    public void activity_in(Activity act) {
        act.overridePendingTransition(R.anim.activity_hor_in_first,
                R.anim.activity_hor_in_second);
    }

    public void activity_out(Activity act){
        act.overridePendingTransition(R.anim.activity_hor_out_first, R.anim.activity_hor_out_second);
    }

    public void activity_in2(Activity act) {
        act.overridePendingTransition(R.anim.activity_vertical_in_first,
                R.anim.activity_vertical_in_second);
    }

    public void activity_out2(Activity act){
        act.overridePendingTransition(R.anim.activity_vertical_out_first, R.anim.activity_vertical_out_second);
    }

    public void activity_in_alpha(Activity act) {
        act.overridePendingTransition(R.anim.activity_alpha_in_first,
                R.anim.activity_alpha_in_second);
    }

    public void activity_out_alpha(Activity act){
        // An enter animation of 0 leaves the incoming screen unanimated, so only the outgoing one
        // fades.
        act.overridePendingTransition(0, R.anim.activity_alpha_out_second);
    }

    /**
     * 设置状态栏颜色
     * @param activity
     * isTransparent true 透明状态栏 false 使用color
     */
    public void setStatusBarColor(Activity activity,int color,boolean isTransparent) {
        // In the transparent branch, the content is laid out behind the status bar and the bar is
        // painted transparent, and the color argument is ignored. Window.setStatusBarColor needs
        // API 21.
        if(isTransparent){
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }else{
            activity.getWindow().setStatusBarColor(color);
        }
    }

    /**
     * Asks the launcher's content provider to set the badge count of the start activity to 0. Any
     * failure, such as a launcher without that provider, is caught and ignored.
     */
    public void clearLaunchNumEmui(){
        try {
            Bundle bunlde = new Bundle();
            bunlde.putString("package", "com.pribelix.driftingbottle");
            bunlde.putString("class", "com.pribelix.driftingbottle.ui.StartActivity");
            bunlde.putInt("badgenumber", 0);
           getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"), "change_badge", null, bunlde);
        }catch (Exception ex){}
    }

    public void clearLaunchNumMiui(){
    }

    /**
     * Returns null instead of throwing on malformed input, and logs the class and the string. The
     * unchecked cast means a wrong target type fails later, at the caller's assignment.
     */
    public  <T> T fromJson(String json,Class clazz){
        T t=null;
        try{
            t=(T) gson.fromJson(json,clazz);
        }catch (Exception e){
            Log.i("gsonAnalyticException","  class "+clazz+" jsonStr "+json);
        }
        return t;
    }

    /**
     * Only writes the key and description to the log.
     */
    public void exceptionUpload(String key,String value){
        Log.i("234234"," appContext 接口异常收集 name"+key+" desc="+value);
    }


    public String getChatBgFileDir(String userId){
        // The path is scoped to the account and the peer. For example, account "7" and userId "42"
        // give chat/7/42/chatBgImage.
        return CHAT+"/"+SharedPreUtil.getInstance().getAccountUserId()+"/"+userId+"/chatBgImage";
    }

    /**
     * Registers the high-importance channel whose id localPush posts to. NotificationChannel needs
     * API 26, and creating an existing id again only updates its name and description.
     */
    public void createChannel(){
        NotificationChannel channel=new NotificationChannel("CATEGORY_SOCIAL","华为聊天信息通知",NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("这是华为聊天通知，不开启无法收到聊天信息，仅是华为手机时使用");
        channel.enableLights(true);
        channel.setLightColor(Color.GREEN);
        channel.enableVibration(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
        List<NotificationChannel> channels = new ArrayList<>();
        channels.add(channel);
        NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        manager.createNotificationChannels(channels);
    }

    public void localPush(int chatUserId,String title,String content,Intent intent){
        NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);

        // Using chatUserId as the request code gives one PendingIntent per chat.
        // FLAG_UPDATE_CURRENT replaces the extras of an earlier intent for the same chat. Below
        // API 26 no notification is built, so nothing is shown.
        PendingIntent pendingIntent= PendingIntent.getActivity(this,chatUserId,intent,PendingIntent.FLAG_UPDATE_CURRENT);
        Notification huaweiNotification=null;
        if(android.os.Build.VERSION.SDK_INT >= 26){
            huaweiNotification = new Notification.Builder(this,"CATEGORY_SOCIAL")
                    .setContentTitle(title)
                    .setContentText(content)
                    .setSmallIcon(R.mipmap.ic_launcher)
                    .setCategory("social")
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)
                    .setWhen(System.currentTimeMillis())
                    .build();
        }
        // The notification id is the chat user's id, so a new push replaces only that chat's.
        if(huaweiNotification!=null) manager.notify(chatUserId,huaweiNotification);
    }
    public void localPushClear(int chatUserId){
        NotificationManager manager=(NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Uses the same id as localPush, so only that chat's notification is removed.
        manager.cancel(chatUserId);
    }

    /**
     * The device id is uploaded as the push token only when it differs from the last one the
     * server accepted. It is saved locally only on a code-1 response, so a failed upload is
     * retried on the next call.
     */
    public synchronized void loadUploadPushToken() {
        final String pushToken=DeviceManager.getMID();
        String deviceName = DeviceManager.getDeviceName();
        if (pushToken.equals(SharedPreUtil.getInstance().getPushToken())) {
            return;
        }

        URLManager.getInstance().loadUploadPushToken(pushToken, deviceName, new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234"," loadUploadPushToken "+result);
                StatusMain main = fromJson(result, StatusMain.class);
                if (main != null && main.getCode() == 1) {
                    SharedPreUtil.getInstance().setPushToken(pushToken);
                    Log.i("234234"," pushToken本地保存成功 ");
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });
    }

    /**
     * Runs once per process after login. It copies each stored session's name and avatar into
     * sessionMap by chat id, sets the flag, then pulls new messages. Later calls return at once.
     */
    public synchronized void sessionInit(){
        if(!isLogin()||isSessionInit)return;

        ArrayList<DbSessionShow> sessionShows=DbUtil.getInstance().sessionSelectInit();
        if(sessionShows!=null){
            for(DbSessionShow dbSessionShow:sessionShows){
                SessionCheck check=new SessionCheck();
                check.setHeadUrl(dbSessionShow.getHeadUrl());
                check.setName(dbSessionShow.getName());
                sessionMap.put(dbSessionShow.getChatId(),check);
            }
        }
        isSessionInit=true;
        loadNetChatUpdate();
    }
    private int tempCount;

    private boolean  isSessionInit;
    /**
     * In-memory copy of the session table. checkSessionList uses it to choose between updating a
     * session and inserting a new one.
     */
    private HashMap<Integer,SessionCheck> sessionMap=new HashMap<>();

    /**
     * Once an entry is removed, the next message for that chat is treated as a new session and
     * inserted again.
     */
    public void sessionCacheFilterRemove(int chatId){
        if(sessionMap==null)return;
        sessionMap.remove(chatId);
    }

    public synchronized void loadNetChatUpdate(){

        // Returns early until sessionInit has filled sessionMap. Without the map, checkSessionList
        // would treat every chat as new.
        if(!isSessionInit)return ;
        URLManager.getInstance().loadNetChatUpdate(new ModelBackInter() {
            @Override
            public void success(String result) {
                Log.i("234234","loadNetChatUpdate="+result);
                ChatNewMain data=fromJson(result,ChatNewMain.class);
                if (data!=null&&data.getCode()==1&&!data.getData().isEmpty()){
                    // Messages are saved first, then sessions are reconciled, and only then is
                    // event 30 posted with the raw response. Subscribers therefore read an already
                    // updated database.
                    DbUtil.getInstance().chatDetailInsertAllData(data.getData(),chatId);

                    checkSessionList(data);
                    //有会话更新进行消息通知
                    EventBus.getDefault().post(new MessageEvent<>(30, result));
                }
            }

            @Override
            public void error(String errorMsg) {
            }
        });
    }

    /**
     * Only the first message of each chat is examined. For a known chat, a non-empty name or
     * avatar that differs from the cached one is written to the database. Unknown chats are added
     * to the map and collected for a single batch insert.
     */
    public synchronized void checkSessionList(ChatNewMain chatNewMain){
        SessionCheck check;
        ArrayList<SessionInsert> inserts=new ArrayList<>();
        for(Datum datum:chatNewMain.getData()){
            if(datum.getChatData()!=null&&!datum.getChatData().isEmpty()){
                ChatData chatData=(ChatData) datum.getChatData().get(0);
                if(sessionMap.containsKey(datum.getChatId())){
                    check=sessionMap.get(datum.getChatId());
                    if(check==null) continue;
                    String headUrl=chatData.getHeadUrl();
                    String name=chatData.getName();
                    if (!StringUtils.isEmpty(headUrl)&&!headUrl.equals(check.getHeadUrl())){
                        DbUtil.getInstance().sessionUpdateHead(""+chatData.getChatId(),headUrl);
                    }
                    if (!StringUtils.isEmpty(name)&&!name.equals(check.getName())){
                        DbUtil.getInstance().sessionUpdateName(""+chatData.getChatId(),name);
                    }
                }else{
                    check=new SessionCheck();
                    check.setHeadUrl(chatData.getHeadUrl());
                    check.setName(chatData.getName());
                    sessionMap.put(chatData.getChatId(),check);

                    SessionInsert sessionInsert=new SessionInsert();
                    sessionInsert.setChatId(chatData.getChatId());
                    sessionInsert.setChatType(chatData.getChatType());
                    // In chat type 1, peer details are stored only when this account is the
                    // bottle's sender. Otherwise the session starts with an empty user id, name
                    // and avatar. Other chat types always take these from the message.
                    if(chatData.getChatType()==1){
                        if(chatData.getBottleSendUserId().equals(SharedPreUtil.getInstance().getAccountUserId())){
                            sessionInsert.setUserId(chatData.getUserId());
                            sessionInsert.setName(chatData.getName());
                            sessionInsert.setHeadUrl(chatData.getHeadUrl());
                        }else{
                            sessionInsert.setUserId("");
                            sessionInsert.setName("");
                            sessionInsert.setHeadUrl("");
                        }
                    }else{
                        sessionInsert.setUserId(chatData.getUserId());
                        sessionInsert.setName(chatData.getName());
                        sessionInsert.setHeadUrl(chatData.getHeadUrl());
                    }
                    inserts.add(sessionInsert);
                }

            }
        }

        // Skips the database call when every chat was already known.
        if(!inserts.isEmpty()){
            DbUtil.getInstance().sessionInsertAllData(inserts);
        }
    }

}
