/*
 * Extends the shared status with a string data field, which is null when the response omits it.
 */
package com.pribelix.driftingbottle.been.status;

/**
 * data 为字符串(如关注状态 "1")
 */
public class StatusMain2 extends BaseStatus {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
