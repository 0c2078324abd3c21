/*
 * Holds only the chat id of a pushed chat notice; it can be read and set, and it defaults to 0.
 */
package com.pribelix.driftingbottle.been.push;

/**
 * websocket 下发的聊天提醒(mainSort 0)，内容另行拉取
 */
public class PushTcChatData {
    private int chatId;

    public int getChatId() {
        return chatId;
    }

    public void setChatId(int chatId) {
        this.chatId = chatId;
    }
}
