/*
 * Collects stateless helpers: e-mail and password checks, number parsing that falls back to 0, URL
 * decoding, reading an image's size from its file name and scaling it, and formatting millisecond
 * times, including a relative form.
 */
package com.pribelix.driftingbottle.util;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串、数字、时间的常用转换。时间都是毫秒时间戳。
 */
public class StringUtils {

    private static final Pattern EMAIL = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");
    /**
     * 图片地址里的尺寸：文件名在扩展名前以 _宽x高 结尾，例如 abc123_640x480.jpg
     */
    private static final Pattern URL_SIZE = Pattern.compile("_(\\d+)x(\\d+)\\.[A-Za-z0-9]+(?:[?#].*)?$");

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isEmail(String str) {
        return !isEmpty(str) && EMAIL.matcher(str).matches();
    }

    /**
     * 密码：6到20位，不含空白字符
     */
    public static boolean isHavePw(String str) {
        // Example: "abc 123" fails because of its space, while "abcdef" passes.
        return !isEmpty(str) && str.length() >= 6 && str.length() <= 20 && !str.matches(".*\\s.*");
    }

    /**
     * 解析失败返回0
     */
    public static int getIntFromString(String str) {
        // Any failure gives 0, a null str included, because its NullPointerException is caught
        // here as well.
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public static long getLongFromString(String str) {
        try {
            return Long.parseLong(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * URL解码；空值或无法解码时原样返回
     */
    public static String getURLDecoder(String str) {
        if (isEmpty(str)) return str;
        try {
            // URLDecoder also turns + into a space; a bad % sequence throws
            // IllegalArgumentException, and then the input comes back unchanged.
            return URLDecoder.decode(str, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return str;
        }
    }

    /**
     * 从图片地址读出宽高 {w,h}，地址里没有时为 {0,0}
     */
    public static int[] getUrlWidthAndHeight(String url) {
        int[] size = new int[]{0, 0};
        if (isEmpty(url)) return size;
        // Decoding first lets an encoded file name still match, and the pattern is anchored to the
        // end of the address. Example: .../abc_640x480.jpg?v=2 gives {640, 480}, and a number too
        // large for int becomes 0.
        Matcher m = URL_SIZE.matcher(getURLDecoder(url));
        if (m.find()) {
            size[0] = getIntFromString(m.group(1));
            size[1] = getIntFromString(m.group(2));
        }
        return size;
    }

    /**
     * 按原图宽高比，求宽为 width 时的高
     */
    public static int getHeightFromWidth(int width, int originalWidth, int originalHeight) {
        // A zero or negative original width returns 0 instead of dividing by zero.
        if (originalWidth <= 0) return 0;
        // The long product prevents overflow for large sizes. Example: width 1080 for a 640x480
        // image gives 1080*480/640 = 810.
        return (int) ((long) width * originalHeight / originalWidth);
    }

    /**
     * 按原图宽高比，求高为 height 时的宽
     */
    public static int getWidthFromHeight(int height, int originalWidth, int originalHeight) {
        if (originalHeight <= 0) return 0;
        return (int) ((long) height * originalWidth / originalHeight);
    }

    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 当前是一天中的第几小时(0-23)
     */
    public static int getHour24ByDay() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 当前时间的字符串
     * 1: yyyy-MM-dd HH:mm:ss
     * 2: yyyy-MM-dd HH:mm
     * 3: yyyy-MM-dd (按天)
     */
    public static String getCurrentTimeType(int type) {
        return format(System.currentTimeMillis(), type);
    }

    private static String format(long time, int type) {
        String pattern;
        switch (type) {
            case 2:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            case 3:
                pattern = "yyyy-MM-dd";
                break;
            case 4:
                pattern = "HH:mm";
                break;
            case 5:
                pattern = "MM-dd HH:mm";
                break;
            default:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
        }
        // A new SimpleDateFormat on each call means no instance is shared between threads. The
        // device time zone applies, and type 1 or any unknown type gives the full pattern.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(time));
    }

    /**
     * 友好时间：刚刚、N分钟前、今天 HH:mm、昨天 HH:mm、同年 MM-dd HH:mm，更早 yyyy-MM-dd HH:mm
     */
    public static String getFriendTime(long time) {
        return getFriendTime(time, 0);
    }

    /**
     * type 0 友好时间；type 1 完整时间 yyyy-MM-dd HH:mm
     */
    public static String getFriendTime(long time, int type) {
        if (time <= 0) return "";
        if (type == 1) return format(time, 2);

        long now = System.currentTimeMillis();
        long sub = now - time;
        // Both minute checks need sub >= 0, so a future time skips them and falls through to the
        // day checks. Example: 125 s ago gives "2分钟前", and 59 min 59 s ago gives "59分钟前".
        if (sub >= 0 && sub < 60 * 1000L) return "刚刚";
        if (sub >= 0 && sub < 60 * 60 * 1000L) return sub / (60 * 1000L) + "分钟前";

        Calendar today = Calendar.getInstance();
        today.set(Calendar.HOUR_OF_DAY, 0);
        today.set(Calendar.MINUTE, 0);
        today.set(Calendar.SECOND, 0);
        today.set(Calendar.MILLISECOND, 0);
        long dayStart = today.getTimeInMillis();
        // Today starts at midnight; any time from then to 24 hours later, future times included,
        // is shown as 今天.
        if (time >= dayStart && time < dayStart + 24 * 60 * 60 * 1000L) return "今天 " + format(time, 4);
        // Stepping back with Calendar.add gives yesterday's midnight even on a day that is not 24
        // hours long.
        today.add(Calendar.DAY_OF_MONTH, -1);
        if (time >= today.getTimeInMillis() && time < dayStart) return "昨天 " + format(time, 4);

        Calendar c = Calendar.getInstance();
        int year = c.get(Calendar.YEAR);
        c.setTimeInMillis(time);
        // The current year is read before setTimeInMillis moves c to the given time.
        if (c.get(Calendar.YEAR) == year) return format(time, 5);
        return format(time, 2);
    }
}
