package com.pribelix.driftingbottle.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.pribelix.driftingbottle.app.AppConfig;
import com.pribelix.driftingbottle.been.chatMessage.chatDetail.ChatDetailData;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.Audio;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.ChatData;
import com.pribelix.driftingbottle.been.chatMessage.chatNew.Datum;
import com.pribelix.driftingbottle.been.chatMessage.session.Data2;
import com.pribelix.driftingbottle.been.chatMessage.session.DbSessionShow;
import com.pribelix.driftingbottle.been.chatMessage.session.SessionInsert;
import com.pribelix.driftingbottle.been.chatMessage.session.audio;
import com.pribelix.driftingbottle.been.chatMessage.session.image;
import com.pribelix.driftingbottle.been.chatMessage.session.video;
import com.pribelix.driftingbottle.util.SharedPreUtil;
import com.pribelix.driftingbottle.util.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

/**
 * 本地聊天库：会话表 session 和消息表 chat_detail。
 * session: chatId 主键，topTime 置顶时间(0 未置顶)。
 * chat_detail: direction 0 自己 1 对方，readEd 0 未读 1 已读(AppConfig.chat_unread_*)，time 毫秒。
 */
public class DbUtil {
    private static final String DB_NAME = "chat.db";
    private static final int DB_VERSION = 1;
    private static final String T_SESSION = "session";
    private static final String T_DETAIL = "chat_detail";

    private static DbUtil dbUtil;
    private SQLiteOpenHelper helper;

    public static DbUtil getInstance() {
        if (dbUtil == null) {
            synchronized (DbUtil.class) {
                if (dbUtil == null) {
                    dbUtil = new DbUtil();
                }
            }
        }
        return dbUtil;
    }

    public void setContext(Context context) {
        if (helper != null) return;
        helper = new SQLiteOpenHelper(context.getApplicationContext(), DB_NAME, null, DB_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE " + T_SESSION + " (chatId INTEGER PRIMARY KEY, chatType INTEGER,"
                        + " userId TEXT, name TEXT, headUrl TEXT, topTime INTEGER DEFAULT 0)");
                db.execSQL("CREATE TABLE " + T_DETAIL + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, msgId INTEGER,"
                        + " chatId INTEGER, direction INTEGER, time INTEGER, userid TEXT, chatType INTEGER,"
                        + " contenttype INTEGER, content TEXT, mediaOne TEXT, mediaTwo TEXT, readEd INTEGER)");
                db.execSQL("CREATE INDEX chat_detail_chat ON " + T_DETAIL + " (chatId, time)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    private SQLiteDatabase db() {
        return helper.getWritableDatabase();
    }

    /************************ 会话 ********************/

    //置顶的会话，最近置顶的在前
    public synchronized ArrayList<DbSessionShow> sessionTopSelect() {
        return sessionQuery("WHERE s.topTime > 0 ORDER BY s.topTime DESC", 0);
    }

    //未置顶的会话，按最后一条消息时间，新的在前
    public synchronized ArrayList<DbSessionShow> sessionSelect() {
        return sessionQuery("WHERE s.topTime = 0 ORDER BY IFNULL(d.time, 0) DESC, s.chatId DESC", 1);
    }

    //全部会话
    public synchronized ArrayList<DbSessionShow> sessionSelectInit() {
        return sessionQuery("ORDER BY s.chatId", 1);
    }

    private ArrayList<DbSessionShow> sessionQuery(String whereOrder, int sort) {
        ArrayList<DbSessionShow> list = new ArrayList<>();
        Cursor c = db().rawQuery("SELECT s.chatId, s.chatType, s.userId, s.name, s.headUrl, s.topTime, d.content, d.time"
                + " FROM " + T_SESSION + " s LEFT JOIN " + T_DETAIL + " d ON d._id = (SELECT _id FROM " + T_DETAIL
                + " WHERE chatId = s.chatId ORDER BY time DESC, _id DESC LIMIT 1) " + whereOrder, null);
        try {
            while (c.moveToNext()) {
                DbSessionShow show = new DbSessionShow();
                show.setChatId(c.getInt(0));
                show.setChatType(c.getInt(1));
                show.setUserId(nonNull(c.getString(2)));
                show.setName(nonNull(c.getString(3)));
                show.setHeadUrl(nonNull(c.getString(4)));
                show.setSort(c.getLong(5) > 0 ? 0 : sort);
                show.setContent(nonNull(c.getString(6)));
                show.setTime(c.isNull(7) ? 0 : c.getLong(7));
                list.add(show);
            }
        } finally {
            c.close();
        }
        return list;
    }

    //批量插入会话，已有的会话不变
    public synchronized void sessionInsertAllData(ArrayList<SessionInsert> list) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (SessionInsert item : list) {
                ContentValues values = new ContentValues();
                values.put("chatId", item.getChatId());
                values.put("chatType", item.getChatType());
                values.put("userId", nonNull(item.getUserId()));
                values.put("name", nonNull(item.getName()));
                values.put("headUrl", nonNull(item.getHeadUrl()));
                values.put("topTime", 0);
                db.insertWithOnConflict(T_SESSION, null, values, SQLiteDatabase.CONFLICT_IGNORE);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public synchronized void sessionUpdateHead(String chatId, String headUrl) {
        ContentValues values = new ContentValues();
        values.put("headUrl", headUrl);
        db().update(T_SESSION, values, "chatId = ?", new String[]{chatId});
    }

    public synchronized void sessionUpdateName(String chatId, String name) {
        ContentValues values = new ContentValues();
        values.put("name", name);
        db().update(T_SESSION, values, "chatId = ?", new String[]{chatId});
    }

    //置顶，time 为置顶时间
    public synchronized void sessionSetTopUpdate(String chatId, long time) {
        ContentValues values = new ContentValues();
        values.put("topTime", time);
        db().update(T_SESSION, values, "chatId = ?", new String[]{chatId});
    }

    //取消置顶
    public synchronized void sessionSetTopCancelUpdate(String chatId) {
        ContentValues values = new ContentValues();
        values.put("topTime", 0);
        db().update(T_SESSION, values, "chatId = ?", new String[]{chatId});
    }

    public synchronized void sessionDelete(String chatId) {
        db().delete(T_SESSION, "chatId = ?", new String[]{chatId});
    }

    public synchronized void sessionClearAll() {
        db().delete(T_SESSION, null, null);
    }

    /************************ 聊天消息 ********************/

    /**
     * 插入一条消息(自己发送的：direction 0，msgId -1，userid "0")
     */
    public synchronized void chatDetailInsert(String chatId, int direction, long time, int msgId, int readEd,
                                              String userid, int chatType, int contenttype, String content) {
        db().insert(T_DETAIL, null, detailValues(StringUtils.getIntFromString(chatId), msgId, direction, time, userid,
                chatType, contenttype, content, null, null, readEd));
    }

    /**
     * 服务端下发的新消息；正在看的会话(openChatId)的消息记为已读
     */
    public synchronized void chatDetailInsertAllData(List<Datum> data, int openChatId) {
        String myUserId = SharedPreUtil.getInstance().getAccountUserId();
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Datum datum : data) {
                if (datum.getChatData() == null) continue;
                int readEd = datum.getChatId() == openChatId ? AppConfig.chat_unread_n : AppConfig.chat_unread_y;
                for (ChatData chatData : datum.getChatData()) {
                    int direction = myUserId.equals(chatData.getUserId()) ? AppConfig.chat_direct_me : AppConfig.chat_direct_other;
                    Audio audio = chatData.getAudio();
                    String[] media = media(chatData.getType(), chatData.getImage(), chatData.getVideo(),
                            audio == null ? null : new String[]{audio.getAudioUrl(), audio.getTime() + ""});
                    db.insert(T_DETAIL, null, detailValues(datum.getChatId(), chatData.getId(), direction,
                            chatData.getTimeSec(), chatData.getUserId(), chatData.getChatType(), chatData.getType(),
                            chatData.getContent(), media[0], media[1], readEd));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 历史会话里的消息，direction 由调用方给出；历史消息记为已读
     */
    public synchronized void chatDetailInsertAllData2(ArrayList<Data2> list) {
        SQLiteDatabase db = db();
        db.beginTransaction();
        try {
            for (Data2 data2 : list) {
                if (data2.getChatData() == null) continue;
                for (com.pribelix.driftingbottle.been.chatMessage.session.ChatData chatData : data2.getChatData()) {
                    audio audio = chatData.getAudio();
                    String[] media = media(chatData.getType(), chatData.getImage(), chatData.getVideo(),
                            audio == null ? null : new String[]{audio.getAudioUrl(), audio.getTime()});
                    db.insert(T_DETAIL, null, detailValues(data2.getChatId(), chatData.getId(), chatData.getDirection(),
                            chatData.getTimeSec(), chatData.getUserId(), chatData.getChatType(), chatData.getType(),
                            chatData.getContent(), media[0], media[1], AppConfig.chat_unread_n));
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * 消息的两个媒体字段：图片(小图, 原图)，视频(封面, 地址)，语音 audio(地址, 时长)；文字或缺少媒体时为 null
     */
    private static String[] media(int type, image image, video video, String[] audio) {
        if (type == 1 && image != null) return new String[]{image.getSmallUrl(), image.getOriginUrl()};
        if (type == 2 && video != null) return new String[]{video.getImageUrl(), video.getVideoUrl()};
        if (type == 3 && audio != null) return audio;
        return new String[2];
    }

    private ContentValues detailValues(int chatId, int msgId, int direction, long time, String userid, int chatType,
                                       int contenttype, String content, String mediaOne, String mediaTwo, int readEd) {
        ContentValues values = new ContentValues();
        values.put("chatId", chatId);
        values.put("msgId", msgId);
        values.put("direction", direction);
        values.put("time", time);
        values.put("userid", userid);
        values.put("chatType", chatType);
        values.put("contenttype", contenttype);
        values.put("content", content);
        values.put("mediaOne", mediaOne);
        values.put("mediaTwo", mediaTwo);
        values.put("readEd", readEd);
        return values;
    }

    /**
     * 分页读取一个会话的消息：第1页是最新的 limit 条；每页按时间从旧到新返回
     */
    public synchronized ArrayList<ChatDetailData> chatDetailSelect(String chatId, int page, int limit) {
        ArrayList<ChatDetailData> list = new ArrayList<>();
        int offset = Math.max(page - 1, 0) * limit;
        Cursor c = db().rawQuery("SELECT chatId, time, direction, userid, chatType, contenttype, content, mediaOne, mediaTwo"
                        + " FROM " + T_DETAIL + " WHERE chatId = ? ORDER BY time DESC, _id DESC LIMIT ? OFFSET ?",
                new String[]{chatId, String.valueOf(limit), String.valueOf(offset)});
        try {
            while (c.moveToNext()) {
                ChatDetailData data = new ChatDetailData();
                data.setChatId(c.getInt(0));
                data.setTime(c.getLong(1));
                data.setDirection(c.getInt(2));
                data.setUserid(c.getString(3));
                data.setChatType(c.getInt(4));
                data.setContenttype(c.getInt(5));
                data.setContent(c.getString(6));
                data.setMediaOne(c.getString(7));
                data.setMediaTwo(c.getString(8));
                list.add(data);
            }
        } finally {
            c.close();
        }
        Collections.reverse(list);
        return list;
    }

    /**
     * 各会话对方发来的未读消息数，chatId -> 数量(没有未读的会话不在其中)
     */
    public synchronized HashMap<Integer, Integer> chatDetailSelectUnreadCount(ArrayList<DbSessionShow> sessions) {
        HashMap<Integer, Integer> all = new HashMap<>();
        Cursor c = db().rawQuery("SELECT chatId, COUNT(*) FROM " + T_DETAIL
                        + " WHERE direction = ? AND readEd = ? GROUP BY chatId",
                new String[]{String.valueOf(AppConfig.chat_direct_other), String.valueOf(AppConfig.chat_unread_y)});
        try {
            while (c.moveToNext()) {
                all.put(c.getInt(0), c.getInt(1));
            }
        } finally {
            c.close();
        }
        HashMap<Integer, Integer> map = new HashMap<>();
        for (DbSessionShow show : sessions) {
            if (all.containsKey(show.getChatId())) {
                map.put(show.getChatId(), all.get(show.getChatId()));
            }
        }
        return map;
    }

    //对方发来的未读消息总数
    public synchronized int chatDetailSelectUnreadCountTotal() {
        Cursor c = db().rawQuery("SELECT COUNT(*) FROM " + T_DETAIL + " WHERE direction = ? AND readEd = ?",
                new String[]{String.valueOf(AppConfig.chat_direct_other), String.valueOf(AppConfig.chat_unread_y)});
        try {
            return c.moveToFirst() ? c.getInt(0) : 0;
        } finally {
            c.close();
        }
    }

    //会话的消息全部设为已读
    public synchronized void chatDetailUpdateReadEd(String chatId) {
        ContentValues values = new ContentValues();
        values.put("readEd", AppConfig.chat_unread_n);
        db().update(T_DETAIL, values, "chatId = ?", new String[]{chatId});
    }

    public synchronized void chatDetailDelete(String chatId) {
        db().delete(T_DETAIL, "chatId = ?", new String[]{chatId});
    }

    public synchronized void chatDetailClearAll() {
        db().delete(T_DETAIL, null, null);
    }

    private static String nonNull(String s) {
        return s == null ? "" : s;
    }
}
