/*
 * One chat message as stored locally, with plain fields and accessors. getItemType returns
 * direction, so a multi-type list picks each row's layout from which side sent it. userid,
 * mediaOne and mediaTwo have setters only here.
 */
package com.pribelix.driftingbottle.been.chatMessage.chatDetail;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 一条聊天消息(本地库中的一行)。direction 0 自己发的，1 对方发的，也是列表的 item 类型；
 * contenttype 0文字 1图片 2视频 3语音；mediaOne/mediaTwo：图片小图/原图，视频封面/地址，语音地址/时长
 */
public class ChatDetailData implements MultiItemEntity {
    /**
     * Conversation this message belongs to.
     */
    private int chatId;
    private long time;
    private int direction;
    private String userid;
    /**
     * Kind of conversation, separate from the message's content type.
     */
    private int chatType;
    private int contenttype;
    private String content;
    private String mediaOne;
    private String mediaTwo;

    @Override
    public int getItemType() {
        // The item type is the raw direction value, so any direction other than 0 or 1 becomes an
        // item type of its own.
        return direction;
    }

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
    }

    public int getContenttype() {
        return contenttype;
    }

    public void setContenttype(int contenttype) {
        this.contenttype = contenttype;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setMediaOne(String mediaOne) {
        this.mediaOne = mediaOne;
    }

    public void setMediaTwo(String mediaTwo) {
        this.mediaTwo = mediaTwo;
    }
}
