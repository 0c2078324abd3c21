/*
 * Wraps a push payload as one PushTcChatData chat entry and an int mainSort, which reads 0 until
 * set.
 */
package com.pribelix.driftingbottle.been.push;

public class PushTcMain {
    private PushTcChatData chat;
    private int mainSort;

    public PushTcChatData getChat() {
        return chat;
    }

    public void setChat(PushTcChatData chat) {
        this.chat = chat;
    }

    public int getMainSort() {
        return mainSort;
    }

    public void setMainSort(int mainSort) {
        this.mainSort = mainSort;
    }
}
