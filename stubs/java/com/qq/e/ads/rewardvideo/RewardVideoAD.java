// Replaces the GDT ad SDK's RewardVideoAD (com.qq.e.ads.rewardvideo, "com.qq.e.union:union"),
// which no registry serves here. Plain stand-in: the load reports loaded, and the show reports
// shown, the reward and closed, each on the main looper, with no video.
package com.qq.e.ads.rewardvideo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.listeners.NegativeFeedbackListener;

import java.util.HashMap;

public class RewardVideoAD {
    private final RewardVideoADListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());

    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.listener = listener;
    }

    /**
     * With no ad shown there is nothing to complain about, so the listener is never called.
     */
    public void setNegativeFeedbackListener(NegativeFeedbackListener listener) {
    }

    public void loadAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADLoad();
            }
        });
    }

    public void showAD() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                listener.onADShow();
                listener.onReward(new HashMap<String, Object>());
                listener.onADClose();
            }
        });
    }
}
