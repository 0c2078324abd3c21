package com.melvozo.select.util;

import java.util.Locale;

public class PictureUtil {

    /**
     * 秒数转为 mm:ss
     *
     * @param seconds 秒
     * @return 例如 75 秒为 "01:15"
     */
    public static String parseTime(int seconds) {
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }
}
