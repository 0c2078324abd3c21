/*
 * One incoming message, with sender details (userId, name, headUrl), its conversation (chatId,
 * chatType), a content type and one payload per kind. content holds text, while image, audio and
 * video hold media objects. id, timeSec and video have getters but no setters, so nothing in this
 * class sets them through a method.
 */
package com.pribelix.driftingbottle.been.chatMessage.chatNew;

import com.pribelix.driftingbottle.been.chatMessage.session.image;
import com.pribelix.driftingbottle.been.chatMessage.session.video;

/**
 * 一条新消息，字段同 session.ChatData；timeSec 为毫秒时间戳，type 0文字 1图片 2视频 3语音
 */
public class ChatData {
    private int id;
    private int chatId;
    private String userId;
    private String name;
    private String headUrl;
    private long timeSec;
    private int chatType;
    /**
     * Id of the user who sent the bottle this conversation started from.
     */
    private String bottleSendUserId;
    /**
     * Decides which payload is used: content for 0, image for 1, video for 2 and audio for 3.
     */
    private int type;
    private String content;
    /**
     * image and video are types from the session package (imported above); Audio is unqualified,
     * so it resolves within this chatNew package.
     */
    private image image;
    private Audio audio;
    private video video;

    public int getId() {
        return id;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public long getTimeSec() {
        return timeSec;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public String getBottleSendUserId() {
        return bottleSendUserId;
    }

    public void setBottleSendUserId(String bottleSendUserId) {
        this.bottleSendUserId = bottleSendUserId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public image getImage() {
        return image;
    }

    public void setImage(image image) {
        this.image = image;
    }

    public Audio getAudio() {
        return audio;
    }

    public void setAudio(Audio audio) {
        this.audio = audio;
    }

    public video getVideo() {
        return video;
    }
}
