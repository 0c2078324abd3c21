/*
 * Response envelope for the update call: a status code, a message and a list of Datum entries, one
 * per conversation with new messages.
 */
package com.pribelix.driftingbottle.been.chatMessage.chatNew;

import java.util.List;

/**
 * /bottle/getUpdateMessage 的返回：每个会话的新消息
 */
public class ChatNewMain {
    private int code;
    private String msg;
    private List<Datum> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public List<Datum> getData() {
        return data;
    }

    /**
     * Replaces the list held by the response object.
     */
    public void setData(List<Datum> data) {
        this.data = data;
    }
}
