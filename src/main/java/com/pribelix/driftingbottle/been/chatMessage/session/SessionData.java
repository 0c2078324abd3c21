/*
 * Groups the fields of one chat session message, with text, media addresses and a time in seconds
 * kept as strings. The class declares no accessors or constructor, so the fields are reachable
 * only inside the class or by reflection.
 */
package com.pribelix.driftingbottle.been.chatMessage.session;

public class SessionData {

    private int id;
    private String name;
    private String type;
    private String headUrl;
    private String audio;// 语音播放地址
    private String image;// 图片地址
    private String video;// 视频地址
    private String content; // 文字
    private String userId;
    private String timeSec;// 当前消息所在的秒数
    private String remarkName;// 备注名称
    private int chatId;// 会话id
}
