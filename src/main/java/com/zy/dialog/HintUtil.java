/*
 * Keeps one instance that holds the application context, created lazily with double-checked
 * locking, and shows short toasts through it.
 */
package com.zy.dialog;

import android.content.Context;
import android.widget.Toast;

/**
 * 简短提示(Toast)。getInstance 在 Application 中调用一次，保存应用的 context
 */
public class HintUtil {
    private static HintUtil hintUtil;
    private final Context context;

    private HintUtil(Context context) {
        // Keeping the application context instead of the one passed in stops the static instance
        // from holding an activity.
        this.context = context.getApplicationContext();
    }

    public static HintUtil getInstance(Context context) {
        if (hintUtil == null) {
            synchronized (HintUtil.class) {
                if (hintUtil == null) {
                    hintUtil = new HintUtil(context);
                }
            }
        }
        return hintUtil;
    }

    public static void show(Context context, String text) {
        // Only the first caller's context is kept; later context arguments only reach getInstance.
        Toast.makeText(getInstance(context).context, text, Toast.LENGTH_SHORT).show();
    }
}
