// Replaces the GDT ad SDK's SplashADListener (com.qq.e.ads.splash, "com.qq.e.union:union"), which
// no registry serves here.
package com.qq.e.ads.splash;

import com.qq.e.comm.util.AdError;

public interface SplashADListener {
    void onADDismissed();

    void onNoAD(AdError adError);

    void onADPresent();

    void onADClicked();

    void onADExposure();

    void onADLoaded(long expireTimestamp);

    void onADTick(long millisUntilFinished);
}
