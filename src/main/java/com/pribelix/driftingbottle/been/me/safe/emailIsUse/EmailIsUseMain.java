/*
 * Wraps the email-in-use check as code, message and one EmailIsUseData. The taken flag inside
 * arrives as a string, not a number or boolean.
 */
package com.pribelix.driftingbottle.been.me.safe.emailIsUse;

/**
 * 邮箱是否已被使用
 */
public class EmailIsUseMain {
    /**
     * code : 1
     * msg : string
     * data : {"exist":"1"}
     */
    private int code;
    private String msg;
    private EmailIsUseData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public EmailIsUseData getData() {
        return data;
    }
}
