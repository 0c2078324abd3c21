/*
 * Classifies the phone maker from Build.MANUFACTURER and Build.BRAND into the codes 0 to 4;
 * getRomStr, isEmui and isMiui are all derived from getRomInt.
 */
package com.pribelix.driftingbottle.util;

import android.os.Build;

import java.util.Locale;

/**
 * 手机系统(厂商ROM)判断：0 华为/荣耀(EMUI)，1 OPPO，2 vivo，3 小米(MIUI)，4 其他
 */
public class RomUtil {

    private static String maker() {
        // Joining both fields also catches sub-brands, and Locale.ROOT keeps lower-casing
        // independent of the device language. Example: "HUAWEI" and "HONOR" give "huawei honor",
        // which returns 0.
        return (Build.MANUFACTURER + " " + Build.BRAND).toLowerCase(Locale.ROOT);
    }

    public static int getRomInt() {
        String m = maker();
        // The checks run in this order, so the first match wins.
        if (m.contains("huawei") || m.contains("honor")) return 0;
        if (m.contains("oppo")) return 1;
        if (m.contains("vivo")) return 2;
        if (m.contains("xiaomi") || m.contains("redmi")) return 3;
        return 4;
    }

    public static String getRomStr() {
        switch (getRomInt()) {
            case 0:
                return "huawei";
            case 1:
                return "oppo";
            case 2:
                return "vivo";
            case 3:
                return "xiaomi";
            default:
                return "other";
        }
    }

    public static boolean isEmui() {
        return getRomInt() == 0;
    }

    public static boolean isMiui() {
        return getRomInt() == 3;
    }
}
