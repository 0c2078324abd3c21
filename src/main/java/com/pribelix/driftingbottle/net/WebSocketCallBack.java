/*
 * Callback for the socket's open, message and failure events, each passed as a string.
 */
package com.pribelix.driftingbottle.net;

public interface WebSocketCallBack {

    void onOpen(String string);
    void onMessage(String message);
    void onFailure(String throwable);
}
