// Replaces Huawei HMS Push's HmsMessageService (com.huawei.hms.push, "com.huawei.hms:push"), which
// no registry serves here. Inert stand-in: a service with nothing bound to it; without a Huawei
// device no token or message ever arrives.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {
    }

    public void onMessageReceived(RemoteMessage message) {
    }
}
