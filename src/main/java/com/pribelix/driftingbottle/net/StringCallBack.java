/*
 * Callback for a request that yields a string result or an error message.
 */
package com.pribelix.driftingbottle.net;

public interface StringCallBack {
    void getStringData(String s);

    void errorMsg(String errorMsg);
}
