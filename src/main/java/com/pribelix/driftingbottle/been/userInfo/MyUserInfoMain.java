/*
 * Wraps a profile response as code, message and one MyUserInfoData. data reads null when the
 * response carries none, so both code and data need checking.
 */
package com.pribelix.driftingbottle.been.userInfo;

/**
 * 自己或他人的用户信息
 */
public class MyUserInfoMain {
    /**
     * code : 1
     * msg : string
     * data : {"userId":"string","nickName":"string","headImage":"string","sex":"0","birthDay":"string","ageflag":0}
     */
    private int code;
    private String msg;
    private MyUserInfoData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public MyUserInfoData getData() {
        return data;
    }
}
