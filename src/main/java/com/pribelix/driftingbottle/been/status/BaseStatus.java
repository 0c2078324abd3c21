/*
 * Holds the code and message shared by status responses; subclasses add a data field of their own
 * type.
 */
package com.pribelix.driftingbottle.been.status;

/**
 * 接口返回的状态：code 1 成功，100 登录失效
 */
public class BaseStatus {
    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
