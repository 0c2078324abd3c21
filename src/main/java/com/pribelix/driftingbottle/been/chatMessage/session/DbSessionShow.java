/*
 * One row of the conversation list: the conversation's identity and the other party's name and
 * avatar, the last message's text and time, pin state and unread count. Plain fields with getters
 * and setters.
 */
package com.pribelix.driftingbottle.been.chatMessage.session;

/**
 * 会话列表的一行：会话资料加最后一条消息；sort 0 置顶，1 未置顶
 */
public class DbSessionShow {
    private int chatId;
    private int chatType;
    private String userId;
    private String name;
    private String headUrl;
    /**
     * Text of the last message, used as the row's preview.
     */
    private String content;
    /**
     * Time of the last message in the conversation.
     */
    private long time;
    private int sort;
    /**
     * Number of unread messages in this conversation.
     */
    private int unreadCont;

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }

    public int getChatType() {
        return chatType;
    }

    public void setChatType(int chatType) {
        this.chatType = chatType;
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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getSort() {
        return sort;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public int getUnreadCont() {
        return unreadCont;
    }

    public void setUnreadCont(int unreadCont) {
        this.unreadCont = unreadCont;
    }
}
