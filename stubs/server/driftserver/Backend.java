package driftserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.time.ZonedDateTime;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.imageio.ImageIO;

/**
 * The replacement backend (a stand-in: the app's own server can't be had), state and endpoints.
 * All state is in memory: accounts by email (or by a Huawei/WeChat sign-in id) with password and
 * token, mail codes, push tokens, bottles, chats and their messages, topics with pictures,
 * comments, replies and likes, follows, visitors, blacklists, remarks and reports. Each endpoint
 * reads the request's JSON and returns the envelope {code, msg, data}: code 1 success, 0 failure,
 * 100 for an unknown or ended token (a new login ends the user's previous token); a request with
 * no token, from a logged-out device, may read topics and profiles and gets a plain failure else.
 */
final class Backend {
    /** The app shows user "10" as customer service (客服). */
    static final String SERVICE_ID = "10";
    /** Paths that answer without a login. */
    private static final Set<String> OPEN = Set.of("/other/updateMsgToken", "/other/app/config",
            "/user/send/mailCode", "/user/email/register", "/user/login", "/user/OAuth/register",
            "/user/wx/OAuth/register", "/user/check/email");
    /** Reads that a logged-out device makes while browsing, served to a viewer with no account. */
    private static final Set<String> BROWSE = Set.of("/invitation/getInvitView", "/invitation/getInvitNewest",
            "/invitation/getFollowInformation", "/invitation/getInvitationDetail", "/comments/queryCommentsByTopicId",
            "/reply/queryReplyByComId", "/userData/queryUserInfo", "/invitation/otherInvitations");

    static final class Req {
        String token, mid, fileName;
        JsonObject body = new JsonObject();
        byte[] file;
        User me;

        /** The reader's user id; "" for a logged-out viewer. */
        String reader() {
            return me == null ? "" : me.id;
        }

        /** A field as text, numbers included; "" when absent. */
        String s(String key) {
            JsonElement e = body.get(key);
            return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
        }

        /** A number sent as a number or as a string. */
        int i(String key, int def) {
            try {
                return Integer.parseInt(s(key).trim());
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    interface Api {
        Object call(Req r);
    }

    static final class User {
        String id, email, password, nickName, headImage = "", sex = "0", birthDay = "", token, pushToken;
        int ageflag;
    }

    static final class Bottle {
        int id, kind, openLocation, isOpen, isAnonymous; // kind 0 ordinary, 1 tree hole, 2 time
        String ownerId, content, title, pickedBy;
        long time, openAt;
        Chat chat;
    }

    static final class Chat {
        int id, chatType, chatFrom; // chatType 1: the bottle's sender is anonymous; chatFrom 0 bottle, 1 profile, 2 service
        String a, b;                // a threw the bottle or opened the chat
        Bottle bottle;
        final List<Msg> msgs = new ArrayList<>();
        final Map<String, Integer> had = new HashMap<>(); // user -> last message id handed to them
        final Set<String> deleted = new HashSet<>(), refusing = new HashSet<>(), noDisturb = new HashSet<>();

        boolean has(String user) {
            return a.equals(user) || b.equals(user);
        }

        String other(String user) {
            return a.equals(user) ? b : a;
        }
    }

    static final class Msg {
        int id, type;
        String from, content;
        long time;
    }

    static final class Topic {
        int id;
        String userId, content;
        boolean hole;
        long time;
        final List<String[]> images = new ArrayList<>(); // {original, small}
        final Set<String> likes = new HashSet<>();
        final List<Comment> comments = new ArrayList<>(); // newest first
    }

    static final class Comment {
        int id;
        Topic topic;
        String userId, content;
        long time;
        final Set<String> likes = new HashSet<>();
        final List<Reply> replies = new ArrayList<>(); // oldest first
    }

    static final class Reply {
        int id;
        Comment comment;
        String userId, toUserId, content;
        long time;
        final Set<String> likes = new HashSet<>();
    }

    /** A like or a comment/reply that another user gave; the likes and comments inbox. */
    static final class Notice {
        String to, from, desc;
        boolean zan, read;
        Topic topic;
        int firstId, secondId;
        long time;
    }

    static final class Follow {
        String from, to;
        long time;
        boolean read;
    }

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final Map<String, Api> routes = new HashMap<>();
    private final Map<String, User> users = new HashMap<>(), byEmail = new HashMap<>(), bySignIn = new HashMap<>();
    private final Map<String, String> tokens = new ConcurrentHashMap<>();   // token -> user id
    private final Map<String, String> codes = new HashMap<>();              // "purpose:email" -> code
    private final Map<String, String> lastMail = new ConcurrentHashMap<>(); // email -> last code sent
    private final Map<String, String> pushTokens = new HashMap<>();         // device mid -> push token
    private final Map<Integer, Bottle> bottles = new LinkedHashMap<>();
    private final Map<Integer, Chat> chats = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Comment> comments = new HashMap<>();
    private final Map<Integer, Reply> replies = new HashMap<>();
    private final List<Notice> notices = new ArrayList<>();
    private final List<Follow> follows = new ArrayList<>();
    private final Map<String, Map<String, Long>> visitors = new HashMap<>(); // user -> visitor -> last visit
    private final Set<String> blocks = new HashSet<>();                      // "a>b": b is on a's blacklist
    private final Map<String, String> remarks = new HashMap<>();             // "a>b" -> a's remark for b
    private final List<Map<String, Object>> reports = new ArrayList<>();
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private int nextId = 1;
    private int nextUser = 10001;
    volatile ChatSocket socket;
    volatile String filesUrl;

    Backend() {
        User service = new User();
        service.id = SERVICE_ID;
        service.nickName = "客服";
        users.put(service.id, service);
        accounts();
        profiles();
        bottlesAndChats();
        topicsAndComments();
    }

    synchronized Object call(String path, Req r) {
        Api api = routes.get(path);
        if (api == null) return fail("没有这个接口");
        String userId = r.token == null ? null : tokens.get(r.token);
        r.me = userId == null ? null : users.get(userId);
        if (r.me == null && !OPEN.contains(path)) {
            // No token at all is a logged-out device, not an ended session: it may browse, and
            // anything else is a plain failure.
            if (r.token == null || r.token.isEmpty()) return BROWSE.contains(path) ? api.call(r) : fail("请先登录");
            return m("code", 100, "msg", "登录已失效，请重新登录");
        }
        return api.call(r);
    }

    String userOfToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    String lastMailCode(String email) {
        return lastMail.get(email);
    }

    synchronized List<Map<String, Object>> reports() {
        return new ArrayList<>(reports);
    }

    byte[] file(String name) {
        return files.get(name);
    }

    // ---------------------------------------------------------------- accounts, mail, config

    private void accounts() {
        routes.put("/other/updateMsgToken", r -> {
            pushTokens.put(r.mid == null ? "" : r.mid, r.s("pushToken"));
            if (r.me != null) r.me.pushToken = r.s("pushToken");
            return ok("", null);
        });
        routes.put("/other/app/config", r -> ok("", gson.toJson(m("isHw", 0, "isXiaomi", 0, "isOppo", 0,
                "isVivo", 0, "isRongyao", 0, "isOther", 0, "isKaipingAd", 0, "isKaipingAdMode", 0,
                "isBottleAdVideo", 0, "isBottleAdVideoMode", 0, "isAppUpdate", 0,
                "maxBottleUp", 10, "maxBottleThrow", 10, "maxTopic", 10))));
        routes.put("/user/check/email", r -> ok("", m("exist", byEmail.containsKey(r.s("email")) ? "1" : "0")));
        routes.put("/user/send/mailCode", r -> {
            String email = r.s("email");
            if (!email.contains("@")) return fail("请正确填写邮箱");
            if (byEmail.containsKey(email)) return fail("该邮箱已注册，请直接登录");
            mail(email, "register");
            return ok("验证码已发送", null);
        });
        routes.put("/user/email/register", r -> {
            String email = r.s("email");
            if (byEmail.containsKey(email)) return fail("该邮箱已注册，请直接登录");
            if (r.s("password").isEmpty()) return fail("请填写密码");
            if (!codeOk("register", email, r.s("validationCode"))) return fail("验证码错误");
            User u = newUser("", "");
            u.email = email;
            u.password = r.s("password");
            byEmail.put(email, u);
            return login(u);
        });
        routes.put("/user/login", r -> {
            User u = byEmail.get(r.s("email"));
            if (u == null || !r.s("password").equals(u.password)) return fail("邮箱或密码错误");
            return login(u);
        });
        // The sign-in services are stand-ins on the app's side: their id names the account here.
        routes.put("/user/OAuth/register", r -> signIn("hw:" + r.s("openid"), r.s("nickName"), r.s("headImage")));
        routes.put("/user/wx/OAuth/register", r -> signIn("wx:" + r.s("wxCode"), "", ""));
        routes.put("/user/email", r -> ok("", m("email", r.me.email == null ? "" : r.me.email)));
        routes.put("/user/bind/send/email", r -> {
            String email = r.s("email");
            if (!email.contains("@")) return fail("请正确填写邮箱");
            if (byEmail.containsKey(email) && byEmail.get(email) != r.me) return fail("这个邮箱被别人使用啦");
            mail(email, "bind");
            return ok("验证码已发送", null);
        });
        routes.put("/user/bind/email", r -> {
            String email = r.s("email");
            if (byEmail.containsKey(email) && byEmail.get(email) != r.me) return fail("这个邮箱被别人使用啦");
            if (!codeOk("bind", email, r.s("checkCode"))) return fail("验证码错误");
            if (r.me.email != null) byEmail.remove(r.me.email);
            r.me.email = email;
            if (!r.s("password").isEmpty()) r.me.password = r.s("password");
            byEmail.put(email, r.me);
            return ok("邮箱绑定成功", null);
        });
        routes.put("/user/password/send/email", r -> {
            if (r.me.email == null) return fail("请先绑定邮箱");
            mail(r.me.email, "password");
            return ok("验证码已发送到" + r.me.email, null);
        });
        routes.put("/user/password/update", r -> {
            if (r.me.email == null) return fail("请先绑定邮箱");
            if (r.s("password").isEmpty()) return fail("请填写密码");
            if (!codeOk("password", r.me.email, r.s("checkCode"))) return fail("验证码错误");
            r.me.password = r.s("password");
            return ok("密码修改成功", null);
        });
        routes.put("/other/sendReport", r -> {
            reports.add(m("userId", r.me.id, "fromId", r.s("fromId"), "fromType", r.s("fromType"),
                    "reportType", r.s("reportType"), "reportDesc", r.s("reportDesc"), "time", now()));
            return ok("举报成功，我们会尽快处理", null);
        });
    }

    /** The mail stand-in: the code goes to the log, and is kept as the last one sent to the address. */
    private void mail(String email, String purpose) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        codes.put(purpose + ":" + email, code);
        lastMail.put(email, code);
        System.out.println("mail to " + email + ": " + purpose + " code " + code);
    }

    private boolean codeOk(String purpose, String email, String code) {
        if (code.isEmpty() || !code.equals(codes.get(purpose + ":" + email))) return false;
        codes.remove(purpose + ":" + email);
        return true;
    }

    private Object signIn(String key, String nickName, String headImage) {
        if (key.endsWith(":")) return fail("登录失败");
        User u = bySignIn.get(key);
        if (u == null) {
            u = newUser(nickName, headImage);
            bySignIn.put(key, u);
        }
        return login(u);
    }

    private User newUser(String nickName, String headImage) {
        User u = new User();
        u.id = String.valueOf(nextUser++);
        u.nickName = nickName.isEmpty() ? "漂流者" + u.id : nickName;
        u.headImage = headImage;
        users.put(u.id, u);
        return u;
    }

    private Object login(User u) {
        if (u.token != null) tokens.remove(u.token);
        u.token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(u.token, u.id);
        return ok("登录成功", m("token", u.token, "userId", u.id, "headImage", u.headImage));
    }

    // ---------------------------------------------------------------- profiles, follows, visitors, uploads

    private void profiles() {
        routes.put("/userData/queryMyInfo", r -> ok("", userInfo(r.me)));
        routes.put("/userData/queryUserInfo", r -> {
            User u = users.get(r.s("UId"));
            if (u == null) return fail("用户不存在");
            if (r.me != null && u != r.me) visitors.computeIfAbsent(u.id, k -> new HashMap<>()).put(r.me.id, now());
            return ok("", userInfo(u));
        });
        routes.put("/userData/updateUserDataBaseInfo", r -> {
            if (!r.s("nickName").isBlank()) r.me.nickName = r.s("nickName").trim();
            if (r.s("sex").equals("1") || r.s("sex").equals("2")) r.me.sex = r.s("sex");
            if (!r.s("birthDay").isEmpty()) {
                r.me.birthDay = r.s("birthDay");
                r.me.ageflag = 1;
            }
            return ok("修改成功", null);
        });
        routes.put("/userData/updateHg", r -> {
            if (r.s("headImage").isEmpty()) return fail("头像地址为空");
            r.me.headImage = r.s("headImage");
            return ok("头像修改成功", null);
        });
        routes.put("/upload/head", this::upload);
        routes.put("/upload/topicImage", this::upload);
        routes.put("/invitation/stat", r -> {
            String me = r.me.id;
            int zan = 0, zanUnread = 0, replay = 0, replayUnread = 0, fansUnread = 0, mutual = 0, attention = 0, fans = 0;
            for (Notice n : notices) {
                if (!n.to.equals(me)) continue;
                if (n.zan) {
                    zan++;
                    if (!n.read) zanUnread++;
                } else {
                    replay++;
                    if (!n.read) replayUnread++;
                }
            }
            for (Follow f : follows) {
                if (f.from.equals(me)) {
                    attention++;
                    if (follow(f.to, me) != null) mutual++;
                } else if (f.to.equals(me)) {
                    fans++;
                    if (!f.read) fansUnread++;
                }
            }
            return ok("", m("attentionCount", attention, "fansCount", fans, "fansUnreadCount", fansUnread,
                    "replayCount", replay, "replayUnreadCount", replayUnread,
                    "seeMeCount", visitors.getOrDefault(me, Map.of()).size(),
                    "zanCount", zan, "zanUnreadCount", zanUnread, "mutualFollow", mutual));
        });
        routes.put("/userData/follow/user", r -> {
            User u = users.get(r.s("userId"));
            if (u == null) return fail("用户不存在");
            if (u == r.me) return fail("不能关注自己");
            if (follow(r.me.id, u.id) == null) {
                Follow f = new Follow();
                f.from = r.me.id;
                f.to = u.id;
                f.time = now();
                follows.add(f);
            }
            return ok("关注成功", null);
        });
        routes.put("/userData/unFollow/user", r -> {
            follows.removeIf(f -> f.from.equals(r.me.id) && f.to.equals(r.s("userId")));
            return ok("已取消关注", null);
        });
        routes.put("/userData/follow/is", r -> ok("", follow(r.me.id, r.s("userId")) != null ? "1" : "0"));
        routes.put("/userData/follows", r -> followList(r, f -> f.from.equals(r.me.id), false));
        routes.put("/userData/fans/follows", r -> followList(r, f -> f.from.equals(r.me.id) && follow(f.to, f.from) != null, false));
        routes.put("/userData/fans", r -> followList(r, f -> f.to.equals(r.me.id), true));
        routes.put("/userData/fans/unread", r -> {
            Follow latest = null;
            int unread = 0;
            for (Follow f : follows) {
                if (!f.to.equals(r.me.id)) continue;
                if (!f.read) unread++;
                if (latest == null || f.time >= latest.time) latest = f;
            }
            return ok("", m("desc", latest == null ? "" : users.get(latest.from).nickName + "关注了你",
                    "num", unread, "time", latest == null ? "" : ago(latest.time)));
        });
        routes.put("/userData/access/history", r -> {
            List<Map.Entry<String, Long>> seen = new ArrayList<>(visitors.getOrDefault(r.me.id, Map.of()).entrySet());
            seen.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<Object> data = new ArrayList<>();
            for (Map.Entry<String, Long> v : page(seen, r)) data.add(userRow(users.get(v.getKey()), r.me.id, v.getValue(), true));
            return ok("", data);
        });
        routes.put("/userData/updateBlackList", r -> {
            User u = users.get(r.s("userId"));
            if (u == null || u == r.me) return fail("用户不存在");
            if ("1".equals(r.s("option"))) blocks.add(r.me.id + ">" + u.id);
            else blocks.remove(r.me.id + ">" + u.id);
            return ok("设置成功", null);
        });
        routes.put("/userData/setupRemark", r -> {
            User u = users.get(r.s("userId"));
            if (u == null || u == r.me) return fail("用户不存在");
            if (r.s("remark").isBlank()) remarks.remove(r.me.id + ">" + u.id);
            else remarks.put(r.me.id + ">" + u.id, r.s("remark").trim());
            return ok("备注设置成功", null);
        });
    }

    private Map<String, Object> userInfo(User u) {
        return m("userId", u.id, "nickName", u.nickName, "headImage", u.headImage, "sex", u.sex,
                "birthDay", u.birthDay, "ageflag", u.ageflag);
    }

    private Follow follow(String from, String to) {
        for (Follow f : follows) if (f.from.equals(from) && f.to.equals(to)) return f;
        return null;
    }

    /** Follows, mutual follows or fans of the reader, newest first; a fans list marks them read. */
    private Object followList(Req r, Predicate<Follow> which, boolean fans) {
        List<Follow> list = new ArrayList<>();
        for (Follow f : follows) if (which.test(f)) list.add(f);
        list.sort(Comparator.comparingLong((Follow f) -> f.time).reversed());
        List<Object> data = new ArrayList<>();
        for (Follow f : page(list, r)) data.add(userRow(users.get(fans ? f.from : f.to), r.me.id, f.time, !fans || f.read));
        if (fans) list.forEach(f -> f.read = true);
        return ok("", data);
    }

    private Map<String, Object> userRow(User u, String me, long time, boolean read) {
        return m("headImage", u.headImage, "isRead", read ? 1 : 0, "label", "", "remark", remark(me, u.id),
                "time", ago(time), "userId", u.id, "userName", u.nickName, "userSign", "",
                "isFollow", follow(me, u.id) != null ? 1 : 0, "isFollowMe", follow(u.id, me) != null ? 1 : 0);
    }

    private String remark(String me, String other) {
        return remarks.getOrDefault(me + ">" + other, "");
    }

    private boolean blocked(String owner, String other) {
        return blocks.contains(owner + ">" + other);
    }

    /** Stores an upload; a picture's URL carries its size as _<width>x<height> before the extension. */
    private Object upload(Req r) {
        if (r.file == null || r.file.length == 0) return fail("没有收到文件");
        String ext = r.fileName.contains(".") ? r.fileName.substring(r.fileName.lastIndexOf('.') + 1) : "";
        String name = String.valueOf(nextId++);
        try {
            BufferedImage image = ImageIO.read(new ByteArrayInputStream(r.file));
            if (image != null) name += "_" + image.getWidth() + "x" + image.getHeight();
        } catch (IOException e) {
            // not a picture the JDK reads: kept without a size
        }
        name += "." + (ext.matches("[A-Za-z0-9]{1,5}") ? ext : "bin");
        files.put(name, r.file);
        String url = filesUrl + name;
        return m("code", 1, "msg", "上传成功", "originalPictureAddress", url, "smallPictureAddress", url);
    }

    // ---------------------------------------------------------------- bottles and chats

    private void bottlesAndChats() {
        routes.put("/bottle/stillBottle", r -> {
            if (r.s("content").isBlank()) return fail("写点什么吧～");
            newBottle(r, 0);
            return ok("瓶子已经扔进大海啦", null);
        });
        routes.put("/bottle/holeBottle", r -> {
            if (r.s("content").isBlank()) return fail("写点什么吧～");
            Bottle b = newBottle(r, 1);
            // 0 on the beach (can be picked up), 1 on the topic square (an anonymous topic), else not public
            int at = r.i("openLocation", -1);
            b.openLocation = at == 0 || at == 1 ? at : 2;
            if (at == 1) newTopic(r.me.id, b.content, true);
            return ok("树洞瓶已经扔出去啦", null);
        });
        routes.put("/bottle/timeBottle", r -> {
            if (r.s("title").isBlank() || r.s("content").isBlank()) return fail("标题和内容都要写哦");
            Bottle b = newBottle(r, 2);
            b.title = r.s("title");
            b.isOpen = r.i("isOpen", 0);
            b.isAnonymous = b.isOpen == 1 ? r.i("isAnonymous", 0) : 0;
            // the time is an option: 0 half a year, N years, -1 forever (never opens)
            int years = r.i("time", 0);
            ZonedDateTime at = ZonedDateTime.now();
            b.openAt = years < 0 ? -1 : (years == 0 ? at.plusMonths(6) : at.plusYears(years)).toInstant().toEpochMilli();
            return ok("时光瓶已经扔出去啦", null);
        });
        routes.put("/bottle/getHoleBottles", r -> {
            List<Object> data = new ArrayList<>();
            for (Bottle b : page(myBottles(r.me.id, 1), r)) {
                data.add(m("content", b.content, "openLocation", b.openLocation, "time", b.time));
            }
            return ok("", data);
        });
        routes.put("/bottle/getTimeBottles", r -> {
            List<Object> data = new ArrayList<>();
            long now = now();
            for (Bottle b : page(myBottles(r.me.id, 2), r)) {
                boolean open = b.openAt >= 0 && b.openAt <= now;
                data.add(m("title", b.title, "content", b.content, "isOpen", b.isOpen, "isAnonymous", b.isAnonymous,
                        "time", b.openAt < 0 ? -1 : Math.max(0, b.openAt - now), "isTimeEnd", open ? 1 : 0));
            }
            return ok("", data);
        });
        routes.put("/bottle/HoleAndTime/num", r -> ok("", m("treeHoleBottle", myBottles(r.me.id, 1).size(),
                "timeBottle", myBottles(r.me.id, 2).size())));
        routes.put("/bottle/fishingBottle", this::fish);
        routes.put("/session/buildingSession", r -> {
            Bottle b = bottles.get(r.i("bottleId", 0));
            if (b == null || !r.me.id.equals(b.pickedBy)) return fail("瓶子不存在");
            if (b.chat != null) return fail("已经回复过这个瓶子啦");
            if (r.s("secondContent").isBlank()) return fail("写点什么吧～");
            if (blocked(b.ownerId, r.me.id)) return fail("对方不接收你的回复");
            Chat c = newChat(b.ownerId, r.me.id, anonymous(b) ? 1 : 0, 0);
            c.bottle = b;
            b.chat = c;
            // the bottle is the chat's first message, from its owner; the reply follows
            post(c, b.ownerId, 0, b.content, b.time);
            post(c, r.me.id, 0, r.s("secondContent"), now());
            return ok("已经回复给对方啦", c.id);
        });
        routes.put("/bottle/getMyBottles", r -> {
            List<Chat> list = new ArrayList<>();
            for (Chat c : chats.values()) if (c.has(r.me.id) && !c.deleted.contains(r.me.id) && !c.msgs.isEmpty()) list.add(c);
            list.sort(Comparator.comparingLong((Chat c) -> c.msgs.get(c.msgs.size() - 1).time).reversed());
            List<Object> data = new ArrayList<>();
            for (Chat c : list) {
                c.had.put(r.me.id, c.msgs.get(c.msgs.size() - 1).id);
                data.add(chatView(c, r.me.id, c.msgs));
            }
            return ok("", data);
        });
        routes.put("/bottle/getUpdateMessage", r -> {
            List<Object> data = new ArrayList<>();
            for (Chat c : chats.values()) {
                if (!c.has(r.me.id) || c.msgs.isEmpty()) continue;
                int had = c.had.getOrDefault(r.me.id, 0);
                List<Msg> news = new ArrayList<>();
                for (Msg msg : c.msgs) if (msg.id > had && !msg.from.equals(r.me.id)) news.add(msg);
                c.had.put(r.me.id, c.msgs.get(c.msgs.size() - 1).id);
                if (!news.isEmpty()) data.add(chatView(c, r.me.id, news));
            }
            return ok("", data);
        });
        routes.put("/chat/sendMessage", r -> {
            Chat c = chat(r);
            if (c == null) return fail("会话不存在");
            String other = c.other(r.me.id);
            if (blocked(other, r.me.id)) return fail("对方已将你拉黑");
            if (c.refusing.contains(other)) return fail("对方已拒绝聊天");
            if (r.s("content").isEmpty()) return fail("消息不能为空");
            return ok("发送成功", post(c, r.me.id, r.i("type", 0), r.s("content"), now()).id);
        });
        routes.put("/bottle/chat/bottle/detail", r -> {
            Chat c = chat(r);
            if (c == null) return fail("会话不存在");
            if (c.bottle == null) return ok("", m("chatFrom", c.chatFrom, "chatType", c.chatType));
            User owner = users.get(c.bottle.ownerId);
            return ok("", m("chatFrom", 0, "chatType", c.chatType, "sendBottleUserId", owner.id,
                    "sendBottleName", nameIn(c, owner, r.me.id), "sendBottleHeadUrl", headIn(c, owner, r.me.id),
                    "sex", sexOf(owner), "age", age(owner), "content", c.bottle.content));
        });
        routes.put("/session/delete", r -> {
            Chat c = chat(r);
            if (c == null) return fail("会话不存在");
            c.deleted.add(r.me.id);
            return ok("删除成功", null);
        });
        routes.put("/chat/getStatus", r -> {
            Chat c = chat(r);
            if (c == null) return fail("会话不存在");
            return ok("", m("myStatus", c.refusing.contains(r.me.id) ? 1 : 0,
                    "status", c.refusing.contains(c.other(r.me.id)) ? 1 : 0));
        });
        routes.put("/chat/status", r -> chatSwitch(r, c -> c.refusing));
        routes.put("/222", r -> chatSwitch(r, c -> c.noDisturb)); // the app's placeholder path for no-disturb
        routes.put("/session/service", r -> {
            Chat c = null;
            for (Chat k : chats.values()) if (k.chatFrom == 2 && k.has(r.me.id)) c = k;
            if (c == null) c = newChat(r.me.id, SERVICE_ID, 0, 2);
            c.deleted.remove(r.me.id);
            User s = users.get(SERVICE_ID);
            return ok("", m("chatId", c.id, "userId", s.id, "userImageUrl", s.headImage, "userName", s.nickName));
        });
        routes.put("/session/new/topic", r -> {
            User u = users.get(r.s("toUserId"));
            if (u == null || u == r.me) return fail("用户不存在");
            if (blocked(u.id, r.me.id)) return ok("对方不接收你的私信", -1);
            Chat c = null;
            for (Chat k : chats.values()) if (k.chatFrom == 1 && k.has(r.me.id) && k.has(u.id)) c = k;
            if (c == null) c = newChat(r.me.id, u.id, 0, 1);
            return ok("", c.id);
        });
    }

    private Bottle newBottle(Req r, int kind) {
        Bottle b = new Bottle();
        b.id = nextId++;
        b.kind = kind;
        b.ownerId = r.me.id;
        b.content = r.s("content");
        b.time = now();
        bottles.put(b.id, b);
        return b;
    }

    /** The user's bottles of one kind, newest first. */
    private List<Bottle> myBottles(String userId, int kind) {
        List<Bottle> list = new ArrayList<>();
        for (Bottle b : bottles.values()) if (b.kind == kind && b.ownerId.equals(userId)) list.add(0, b);
        return list;
    }

    private static boolean anonymous(Bottle b) {
        return b.kind == 1 || (b.kind == 2 && b.isAnonymous == 1);
    }

    /**
     * Picks up a bottle at random from the sea: ordinary bottles, tree-hole bottles left on the
     * beach, and public time bottles whose time has come; never one's own, nor across a blacklist.
     * A bottle is picked up once.
     */
    private Object fish(Req r) {
        String me = r.me.id;
        long now = now();
        List<Bottle> sea = new ArrayList<>();
        for (Bottle b : bottles.values()) {
            boolean afloat = b.kind == 0 || (b.kind == 1 && b.openLocation == 0)
                    || (b.kind == 2 && b.isOpen == 1 && b.openAt >= 0 && b.openAt <= now);
            if (afloat && b.pickedBy == null && !b.ownerId.equals(me) && !blocked(b.ownerId, me) && !blocked(me, b.ownerId)) {
                sea.add(b);
            }
        }
        if (sea.isEmpty()) return fail("海里暂时没有瓶子，过会儿再来捞吧");
        Bottle b = sea.get(random.nextInt(sea.size()));
        b.pickedBy = me;
        User owner = users.get(b.ownerId);
        boolean hide = anonymous(b);
        return ok("捞到一个瓶子", m("boId", b.id, "userId", owner.id, "name", hide ? "匿名" : owner.nickName,
                "headImage", hide ? "" : owner.headImage, "sex", sexOf(owner), "age", age(owner),
                "type", b.kind, "content", b.content));
    }

    private Chat newChat(String a, String b, int chatType, int chatFrom) {
        Chat c = new Chat();
        c.id = nextId++;
        c.a = a;
        c.b = b;
        c.chatType = chatType;
        c.chatFrom = chatFrom;
        chats.put(c.id, c);
        return c;
    }

    /** The request's chat, if the reader is in it. */
    private Chat chat(Req r) {
        Chat c = chats.get(r.i("chatId", 0));
        return c != null && c.has(r.me.id) ? c : null;
    }

    private Object chatSwitch(Req r, Function<Chat, Set<String>> flags) {
        Chat c = chat(r);
        if (c == null) return fail("会话不存在");
        if (r.s("option").isEmpty()) return fail("缺少设置项");
        if ("1".equals(r.s("option"))) flags.apply(c).add(r.me.id);
        else flags.apply(c).remove(r.me.id);
        return ok("设置成功", null);
    }

    /** Adds a message; a deleted chat comes back, and the receiver's socket is poked. */
    private Msg post(Chat c, String from, int type, String content, long time) {
        Msg msg = new Msg();
        msg.id = nextId++;
        msg.from = from;
        msg.type = type;
        msg.content = content;
        msg.time = time;
        c.msgs.add(msg);
        c.deleted.clear();
        if (socket != null) socket.pushNewMessage(c.other(from), c.id);
        return msg;
    }

    /** A chat as the reader sees it, with the given messages (times in milliseconds). */
    private Map<String, Object> chatView(Chat c, String reader, List<Msg> msgs) {
        User other = users.get(c.other(reader));
        List<Object> data = new ArrayList<>();
        for (Msg msg : msgs) {
            User from = users.get(msg.from);
            data.add(m("id", msg.id, "chatId", c.id, "userId", from.id, "name", nameIn(c, from, reader),
                    "headUrl", headIn(c, from, reader), "remarkName", remark(reader, from.id), "timeSec", msg.time,
                    "chatType", c.chatType, "bottleSendUserId", c.a, "direction", from.id.equals(reader) ? 0 : 1,
                    "type", msg.type, "content", msg.content));
        }
        return m("chatId", c.id, "chatType", c.chatType, "bottleSendUserId", c.a, "otherUserId", other.id,
                "otherName", nameIn(c, other, reader), "otherHeadUrl", headIn(c, other, reader), "chatData", data);
    }

    /** In an anonymous chat (chatType 1) the bottle's sender stays anonymous to the other side. */
    private static boolean hidden(Chat c, User u, String reader) {
        return c.chatType == 1 && u.id.equals(c.a) && !reader.equals(c.a);
    }

    private static String nameIn(Chat c, User u, String reader) {
        return hidden(c, u, reader) ? "匿名" : u.nickName;
    }

    private static String headIn(Chat c, User u, String reader) {
        return hidden(c, u, reader) ? "" : u.headImage;
    }

    private static int sexOf(User u) {
        return "1".equals(u.sex) ? 1 : "2".equals(u.sex) ? 2 : 0;
    }

    private static int age(User u) {
        try {
            return Period.between(LocalDate.parse(u.birthDay), LocalDate.now()).getYears();
        } catch (DateTimeParseException e) {
            return 0;
        }
    }

    // ---------------------------------------------------------------- topics, comments, likes

    private void topicsAndComments() {
        routes.put("/invitation/sendInvitations", r -> {
            List<String[]> images = new ArrayList<>();
            JsonElement list = r.body.get("imageList");
            if (list != null && list.isJsonArray()) {
                for (JsonElement e : list.getAsJsonArray()) {
                    JsonObject o = e.getAsJsonObject();
                    images.add(new String[]{text(o, "originalPictureAddress"), text(o, "smallPictureAddress")});
                }
            }
            if (r.s("invitContent").isBlank() && images.isEmpty()) return fail("写点什么吧～");
            if (images.size() > 9) return fail("最多九张图片");
            Topic t = newTopic(r.me.id, r.s("invitContent"), false);
            t.images.addAll(images);
            return ok("发布成功", t.id);
        });
        // hot: most liked and commented first; newest; from the users one follows; one user's
        routes.put("/invitation/getInvitView", r -> topicList(r, t -> true, true));
        routes.put("/invitation/getInvitNewest", r -> topicList(r, t -> true, false));
        routes.put("/invitation/getFollowInformation", r -> topicList(r, t -> !t.hole && follow(r.reader(), t.userId) != null, false));
        routes.put("/invitation/otherInvitations", r -> topicList(r, t -> !t.hole && t.userId.equals(r.s("startUid")), false));
        routes.put("/invitation/getInvitationDetail", r -> {
            Topic t = topics.get(r.i("topicId", 0));
            return t == null ? fail("话题不存在") : ok("", topicView(t, r.reader()));
        });
        routes.put("/invitation/userDzInvitation", r -> {
            Topic t = topics.get(r.i("invitId", 0));
            if (t == null) return fail("话题不存在");
            return like(r, t.likes, t.userId, r.i("dzStatus", 0) == 1, t, 0, 0, "赞了你的话题");
        });
        routes.put("/comments/queryCommentsByTopicId", r -> {
            Topic t = topics.get(r.i("topicId", 0));
            if (t == null) return fail("话题不存在");
            List<Comment> list = new ArrayList<>(t.comments);
            // opened from a message: the comment it names comes first
            Comment first = comments.get(r.i("firstId", 0));
            if (first != null && list.remove(first)) list.add(0, first);
            List<Object> data = new ArrayList<>();
            for (Comment c : page(list, r)) data.add(commentView(c, r.reader()));
            return ok("", data);
        });
        routes.put("/reply/queryReplyByComId", r -> {
            Comment c = comments.get(r.i("replyId", 0));
            if (c == null) return fail("评论不存在");
            int from = Math.min(Math.max(0, r.i("position", 0)), c.replies.size());
            int to = Math.min(c.replies.size(), from + Math.max(1, r.i("size", 3)));
            List<Object> data = new ArrayList<>();
            for (Reply p : c.replies.subList(from, to)) data.add(replyView(p, r.reader()));
            return ok("", m("count", c.replies.size() - to, "secondReplyData", data));
        });
        routes.put("/comments/userSendComment", r -> {
            Topic t = topics.get(r.i("invitId", 0));
            if (t == null) return fail("话题不存在");
            if (r.s("com_content").isBlank()) return fail("写点什么吧～");
            Comment c = new Comment();
            c.id = nextId++;
            c.topic = t;
            c.userId = r.me.id;
            c.content = r.s("com_content");
            c.time = now();
            t.comments.add(0, c);
            comments.put(c.id, c);
            notice(t.userId, r.me.id, "评论了你的话题：" + c.content, false, t, c.id, 0);
            return ok("评论成功", c.id);
        });
        routes.put("/commentReply/userSendCommentReply", r -> {
            Comment c = comments.get(r.i("comId", 0));
            if (c == null) return fail("评论不存在");
            if (r.s("replyContent").isBlank()) return fail("写点什么吧～");
            Reply p = new Reply();
            p.id = nextId++;
            p.comment = c;
            p.userId = r.me.id;
            p.toUserId = users.containsKey(r.s("secUid")) ? r.s("secUid") : c.userId;
            p.content = r.s("replyContent");
            p.time = now();
            c.replies.add(p);
            replies.put(p.id, p);
            notice(p.toUserId, r.me.id, "回复了你：" + p.content, false, c.topic, c.id, p.id);
            return ok("回复成功", p.id);
        });
        routes.put("/comments/like", r -> {
            Comment c = comments.get(r.i("commentId", 0));
            if (c == null) return fail("评论不存在");
            return like(r, c.likes, c.userId, r.i("option", 0) == 1, c.topic, c.id, 0, "赞了你的评论");
        });
        routes.put("/commentReply/like", r -> {
            Reply p = replies.get(r.i("crId", 0));
            if (p == null) return fail("回复不存在");
            return like(r, p.likes, p.userId, r.i("option", 0) == 1, p.comment.topic, p.comment.id, p.id, "赞了你的回复");
        });
        routes.put("/invitation/reply/like", r -> {
            List<Notice> mine = new ArrayList<>();
            for (Notice n : notices) if (n.to.equals(r.me.id)) mine.add(0, n);
            List<Object> data = new ArrayList<>();
            for (Notice n : page(mine, r)) {
                User u = users.get(n.from);
                data.add(m("desc", n.desc, "evaFirstId", n.firstId, "evaSecondId", n.secondId, "headImage", u.headImage,
                        "time", ago(n.time), "topicAuthor", n.topic.userId.equals(r.me.id) ? 1 : 0, "topicId", n.topic.id,
                        "topicImage", n.topic.images.isEmpty() ? "" : n.topic.images.get(0)[1],
                        "userId", u.id, "userName", u.nickName));
            }
            mine.forEach(n -> n.read = true);
            return ok("", data);
        });
        routes.put("/invitation/reply/like/unread", r -> {
            Notice latest = null;
            int unread = 0;
            for (Notice n : notices) {
                if (!n.to.equals(r.me.id)) continue;
                if (!n.read) unread++;
                latest = n;
            }
            return ok("", m("desc", latest == null ? "" : users.get(latest.from).nickName + latest.desc,
                    "num", unread, "time", latest == null ? 0 : latest.time));
        });
    }

    private Topic newTopic(String userId, String content, boolean hole) {
        Topic t = new Topic();
        t.id = nextId++;
        t.userId = userId;
        t.content = content;
        t.hole = hole;
        t.time = now();
        topics.put(t.id, t);
        return t;
    }

    private Object topicList(Req r, Predicate<Topic> which, boolean hot) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) if (which.test(t)) list.add(0, t);
        if (hot) list.sort(Comparator.comparingInt((Topic t) -> t.likes.size() + t.comments.size()).reversed());
        List<Object> data = new ArrayList<>();
        for (Topic t : page(list, r)) data.add(topicView(t, r.reader()));
        return ok("", data);
    }

    /** A topic as the lists and the detail show it; a tree-hole topic leaves its author out. */
    private Map<String, Object> topicView(Topic t, String reader) {
        User u = users.get(t.userId);
        List<Object> evaList = new ArrayList<>();
        for (Comment c : t.comments.subList(0, Math.min(3, t.comments.size()))) {
            evaList.add(m("name", users.get(c.userId).nickName, "content", c.content));
        }
        List<Object> images = new ArrayList<>();
        for (String[] image : t.images) images.add(m("originalPic", image[0], "smallPic", image[1]));
        return m("topicId", t.id, "userId", t.hole ? "" : u.id, "userName", t.hole ? "" : u.nickName,
                "userPic", t.hole ? "" : u.headImage, "time", ago(t.time), "content", t.content,
                "topicType", t.hole ? "1" : "0", "isHole", t.hole ? "1" : "0", "evaCount", t.comments.size(),
                "zanCount", t.likes.size(), "zanStatus", t.likes.contains(reader) ? 1 : 0, "evaList", evaList,
                "imagelist", images, "type", t.images.size(), "remark", "");
    }

    /** A comment with its first reply; count is how many replies are left to fetch. */
    private Map<String, Object> commentView(Comment c, String reader) {
        User u = users.get(c.userId);
        List<Object> shown = new ArrayList<>();
        if (!c.replies.isEmpty()) shown.add(replyView(c.replies.get(0), reader));
        return m("replyId", c.id, "userId", u.id, "name", u.nickName, "pic", u.headImage, "content", c.content,
                "time", ago(c.time), "zanCount", c.likes.size(), "zanStatus", c.likes.contains(reader) ? 1 : 0,
                "secondReply", m("count", Math.max(0, c.replies.size() - 1), "secondReplyData", shown));
    }

    /** first* is the reply's author, second* the one replied to. */
    private Map<String, Object> replyView(Reply p, String reader) {
        User a = users.get(p.userId), b = users.get(p.toUserId);
        return m("mainEvaId", p.comment.id, "replyId", p.id, "firstPic", a.headImage, "firstName", a.nickName,
                "firstUserId", a.id, "secondPic", b.headImage, "secondName", b.nickName, "secondUserId", b.id,
                "content", p.content, "time", ago(p.time), "zanStatus", p.likes.contains(reader) ? 1 : 0,
                "zanCount", p.likes.size());
    }

    private Object like(Req r, Set<String> likes, String owner, boolean on, Topic t, int firstId, int secondId, String desc) {
        String me = r.me.id;
        if (on && likes.add(me)) {
            notice(owner, me, desc, true, t, firstId, secondId);
        } else if (!on && likes.remove(me)) {
            notices.removeIf(n -> n.zan && n.from.equals(me) && n.to.equals(owner) && n.topic == t
                    && n.firstId == firstId && n.secondId == secondId);
        }
        return ok(on ? "点赞成功" : "已取消点赞", null);
    }

    private void notice(String to, String from, String desc, boolean zan, Topic t, int firstId, int secondId) {
        if (to.equals(from)) return;
        Notice n = new Notice();
        n.to = to;
        n.from = from;
        n.desc = desc;
        n.zan = zan;
        n.topic = t;
        n.firstId = firstId;
        n.secondId = secondId;
        n.time = now();
        notices.add(n);
    }

    // ---------------------------------------------------------------- helpers

    static Map<String, Object> m(Object... keysAndValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
        return map;
    }

    static Map<String, Object> ok(String msg, Object data) {
        return m("code", 1, "msg", msg, "data", data);
    }

    static Map<String, Object> fail(String msg) {
        return m("code", 0, "msg", msg);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** One page (page from 1, size 20 when not sent). */
    private static <T> List<T> page(List<T> all, Req r) {
        int size = Math.max(1, r.i("size", 20));
        int from = Math.max(0, (r.i("page", 1) - 1) * size);
        return from >= all.size() ? new ArrayList<>() : new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    private static long now() {
        return System.currentTimeMillis();
    }

    /** Times shown as text: 刚刚, N分钟前, N小时前, else the date. */
    private static String ago(long time) {
        long s = (now() - time) / 1000;
        if (s < 60) return "刚刚";
        if (s < 3600) return s / 60 + "分钟前";
        if (s < 86400) return s / 3600 + "小时前";
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(time));
    }
}
