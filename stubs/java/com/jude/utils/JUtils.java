// Replaces JUtils (com.jude.utils.JUtils, "com.jude:utils"), which no registry serves here:
// the helpers the app calls (toasts, clipboard, sizes and screen metrics, application, version).
package com.jude.utils;

import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;

public class JUtils {
    private static Application mApplication;

    /**
     * Called once from the application's onCreate; every other helper reads from it.
     */
    public static void initialize(Application application) {
        mApplication = application;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static void Toast(String text) {
        android.widget.Toast.makeText(mApplication, text, android.widget.Toast.LENGTH_SHORT).show();
    }

    public static void ToastLong(String text) {
        android.widget.Toast.makeText(mApplication, text, android.widget.Toast.LENGTH_LONG).show();
    }

    public static void copyToClipboard(String text) {
        ClipboardManager clipboard = (ClipboardManager) mApplication.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
    }

    /**
     * dp to px, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        float density = mApplication.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }

    public static int getScreenWidth() {
        return mApplication.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return mApplication.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * The system's status_bar_height dimension, 0 where the system has none.
     */
    public static int getStatusBarHeight() {
        Resources resources = mApplication.getResources();
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }

    public static String getAppVersionName() {
        try {
            return mApplication.getPackageManager().getPackageInfo(mApplication.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
