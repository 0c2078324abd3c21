/*
 * Wraps a login, register or third-party login response as code, message and one LoginData, which
 * reads null when the response has no data.
 */
package com.pribelix.driftingbottle.been.login.OtherLoginCallback;

/**
 * 登录、注册、第三方登录的返回
 */
public class LoginMain {
    /**
     * code : 1
     * msg : string
     * data : {"token":"string","userId":"string","headImage":"string"}
     */
    private int code;
    private String msg;
    private LoginData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public LoginData getData() {
        return data;
    }
}
