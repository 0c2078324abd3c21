// Replaces the GDT ad SDK's SplashAD (com.qq.e.ads.splash, "com.qq.e.union:union"), which no
// registry serves here. Plain stand-in: with nothing to show, the fetch reports loaded, and the
// show reports presented and then dismissed, each on the main looper.
package com.qq.e.ads.splash;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.ViewGroup;

import java.util.HashMap;
import java.util.Map;

public class SplashAD {
    private final SplashADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public SplashAD(Context context, String posId, SplashADListener listener, int fetchDelay) {
        this.listener = listener;
    }

    public void fetchFullScreenAdOnly() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoaded(System.currentTimeMillis());
            }
        });
    }

    public void showFullScreenAd(ViewGroup container) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADPresent();
                listener.onADDismissed();
            }
        });
    }

    public String getECPMLevel() {
        return "";
    }

    public int getECPM() {
        return -1;
    }

    public Map<String, Object> getExtraInfo() {
        return new HashMap<>();
    }
}
