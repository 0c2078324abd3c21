/*
 * Wraps one private SharedPreferences file behind a lazily created singleton. setContext opens the
 * file; after that, every named getter and setter reads or writes a fixed key through four small
 * helpers. Only strings and ints are stored, so structured values such as the server config JSON
 * or the countdown record are kept as plain text. Writes use apply, so later reads see them at
 * once while they reach disk in the background.
 */
package com.pribelix.driftingbottle.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 本地保存的设置。setContext 须先调用；从未保存的字符串读出为 ""，数字读出为 0。
 */
public class SharedPreUtil {
    private static final String NAME = "driftingbottle";

    /**
     * Created on the first getInstance call and kept for the process. sp stays null until
     * setContext runs, and any read or write before that throws NullPointerException.
     */
    private static SharedPreUtil sharedPreUtil;
    private SharedPreferences sp;

    /**
     * Double-checked: the lock is taken only while the instance is still null.
     */
    public static SharedPreUtil getInstance() {
        if (sharedPreUtil == null) {
            synchronized (SharedPreUtil.class) {
                if (sharedPreUtil == null) {
                    sharedPreUtil = new SharedPreUtil();
                }
            }
        }
        return sharedPreUtil;
    }

    public void setContext(Context context) {
        // The application context is used so the preferences do not hold on to an activity;
        // calling again simply reopens the same file.
        sp = context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Public so callers can read any string key; a missing key and a saved "" look the same.
     */
    public String getValByKeyFromShared(String key) {
        return sp.getString(key, "");
    }

    private void putString(String key, String value) {
        // apply returns at once; later reads see the new value before it is written to disk.
        sp.edit().putString(key, value).apply();
    }

    private int getInt(String key) {
        // 0 is also what an unsaved key gives, so a stored 0 cannot be told apart from no value.
        return sp.getInt(key, 0);
    }

    private void putInt(String key, int value) {
        sp.edit().putInt(key, value).apply();
    }

    //首次打开(同意隐私政策)
    public String getFirstOpenApp() {
        return getValByKeyFromShared("firstOpenApp");
    }

    public void setFirstOpenApp(String value) {
        putString("firstOpenApp", value);
    }

    //服务端配置json
    public String getConfigParam() {
        return getValByKeyFromShared("configParam");
    }

    public void setConfigParam(String value) {
        putString("configParam", value);
    }

    public String getToken() {
        return getValByKeyFromShared("token");
    }

    public void setToken(String value) {
        putString("token", value);
    }

    public String getMid() {
        return getValByKeyFromShared("mid");
    }

    public void setMid(String value) {
        putString("mid", value);
    }

    public String getPushToken() {
        return getValByKeyFromShared("pushToken");
    }

    public void setPushToken(String value) {
        putString("pushToken", value);
    }

    //服务器地址，空时用内置地址
    public String getDomainUrl() {
        return getValByKeyFromShared("domainUrl");
    }

    public void setDomainUrl(String value) {
        putString("domainUrl", value);
    }

    //websocket地址，空时用内置地址
    public String getWebSocketUrl() {
        return getValByKeyFromShared("webSocketUrl");
    }

    public void setWebSocketUrl(String value) {
        putString("webSocketUrl", value);
    }

    public String getAccountUserId() {
        return getValByKeyFromShared("accountUserId");
    }

    public void setAccountUserId(String value) {
        putString("accountUserId", value);
    }

    public String getAccountEmail() {
        return getValByKeyFromShared("accountEmail");
    }

    public void setAccountEmail(String value) {
        putString("accountEmail", value);
    }

    //注册时填写的邮箱
    public String getAccountEmailTemp() {
        return getValByKeyFromShared("accountEmailTemp");
    }

    public void setAccountEmailTemp(String value) {
        putString("accountEmailTemp", value);
    }

    public String getAccountName() {
        return getValByKeyFromShared("accountName");
    }

    public void setAccountName(String value) {
        putString("accountName", value);
    }

    public String getAccountImageUrl() {
        return getValByKeyFromShared("accountImageUrl");
    }

    public void setAccountImageUrl(String value) {
        putString("accountImageUrl", value);
    }

    //注册验证码倒计时：开始时间戳,倒计时秒数,邮箱
    public String getRegisterEmailDownTime() {
        // Stored as one comma-joined string, so whoever reads it has to split the three parts.
        return getValByKeyFromShared("registerEmailDownTime");
    }

    public void setRegisterEmailDownTime(String value) {
        putString("registerEmailDownTime", value);
    }

    //绑定邮箱、修改密码验证码倒计时
    public String getEmailDownTime() {
        return getValByKeyFromShared("emailDownTime");
    }

    public void setEmailDownTime(String value) {
        putString("emailDownTime", value);
    }

    //次数重置的日期
    public String getThrowUpBottleTime() {
        return getValByKeyFromShared("throwUpBottleTime");
    }

    public void setThrowUpBottleTime(String value) {
        putString("throwUpBottleTime", value);
    }

    public String getCloseOpenScreenVideo() {
        return getValByKeyFromShared("closeOpenScreenVideo");
    }

    public void setCloseOpenScreenVideo(String value) {
        putString("closeOpenScreenVideo", value);
    }

    //每日上限
    public int getMaxBottleUp() {
        return getInt("maxBottleUp");
    }

    public void setMaxBottleUp(int value) {
        putInt("maxBottleUp", value);
    }

    public int getMaxBottleThrow() {
        return getInt("maxBottleThrow");
    }

    public void setMaxBottleThrow(int value) {
        putInt("maxBottleThrow", value);
    }

    public int getMaxTopic() {
        return getInt("maxTopic");
    }

    public void setMaxTopic(int value) {
        putInt("maxTopic", value);
    }

    //今日剩余次数
    public int getUpBottleNum() {
        // These counts are stored exactly as given; nothing in this class resets them, whatever
        // date throwUpBottleTime holds.
        return getInt("upBottleNum");
    }

    public void setUpBottleNum(int value) {
        putInt("upBottleNum", value);
    }

    public int getThrowBottleNum() {
        return getInt("throwBottleNum");
    }

    public void setThrowBottleNum(int value) {
        putInt("throwBottleNum", value);
    }

    public int getTopicNum() {
        return getInt("topicNum");
    }

    public void setTopicNum(int value) {
        putInt("topicNum", value);
    }
}
