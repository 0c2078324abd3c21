/*
 * Wraps the bound-email query as code, message and one UserEmailData. Both data and its email can
 * be null when the response omits them.
 */
package com.pribelix.driftingbottle.been.me.safe.emailQuery;

/**
 * 当前账号绑定的邮箱
 */
public class UserEmailMain {
    /**
     * code : 1
     * msg : string
     * data : {"email":"string"}
     */
    private int code;
    private String msg;
    private UserEmailData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UserEmailData getData() {
        return data;
    }
}
