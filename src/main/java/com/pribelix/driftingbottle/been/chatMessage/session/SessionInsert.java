/*
 * One conversation row to write into the local table: chat id, chat type and the other party's
 * user id, name and avatar. Plain fields with getters and setters; for anonymous tree-hole bottles
 * the three profile fields hold empty strings.
 */
package com.pribelix.driftingbottle.been.chatMessage.session;

/**
 * 写入本地会话表的一个会话；chatType 1 为树洞瓶，匿名时 userId、name、headUrl 为 ""
 */
public class SessionInsert {
    /**
     * Key of the conversation in the local table.
     */
    private int chatId;
    private int chatType;
    private String userId;
    private String name;
    private String headUrl;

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
}
