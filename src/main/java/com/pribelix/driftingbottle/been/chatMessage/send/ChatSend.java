package com.pribelix.driftingbottle.been.chatMessage.send;

/**
 * 发送消息 (/chat/sendMessage) 的请求
 */
public class ChatSend {
    /**
     * chatId : string
     * type : 0
     * content : string
     */
    private String chatId;      // 会话id
    private int type;           // 0文字
    private String content;

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
