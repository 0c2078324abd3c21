// Replaces Huawei HMS Push's RemoteMessage (com.huawei.hms.push, "com.huawei.hms:push"), which no
// registry serves here: a push message and its data payload.
package com.huawei.hms.push;

public class RemoteMessage {
    private final String data;

    public RemoteMessage(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
