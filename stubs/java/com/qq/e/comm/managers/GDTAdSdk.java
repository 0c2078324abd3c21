// Replaces the GDT ad SDK's GDTAdSdk (com.qq.e.comm.managers, "com.qq.e.union:union"), which no
// registry serves here. Plain stand-in: there is no ad network, and start always succeeds.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    public static void initWithoutStart(Context context, String appId) {
    }

    public static void start(OnStartListener listener) {
        listener.onStartSuccess();
    }

    public interface OnStartListener {
        void onStartSuccess();

        void onStartFailed(Exception e);
    }
}
