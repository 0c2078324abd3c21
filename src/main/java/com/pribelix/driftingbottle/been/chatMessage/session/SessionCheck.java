/*
 * Holds the other party's avatar URL and name as cached for a conversation, so they can be
 * compared with fresh values to decide whether the stored conversation needs updating.
 */
package com.pribelix.driftingbottle.been.chatMessage.session;

/**
 * 会话缓存中对方的头像和名字，用来判断是否需要更新数据库
 */
public class SessionCheck {
    private String headUrl;
    private String name;

    public String getHeadUrl() {
        return headUrl;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
