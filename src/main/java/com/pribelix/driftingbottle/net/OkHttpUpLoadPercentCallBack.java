/*
 * Callback for an upload: the string result, byte progress, and an error message.
 */
package com.pribelix.driftingbottle.net;

public interface OkHttpUpLoadPercentCallBack {
    void getStringData(String s);

    void getUploadPercent(long bytes);

    void errorMsg(String errorMsg);
}
