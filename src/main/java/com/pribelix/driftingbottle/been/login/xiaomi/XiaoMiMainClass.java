/*
 * Wraps that account profile response as an int code and one XiaoMiData, with no message field;
 * data reads null when missing.
 */
package com.pribelix.driftingbottle.been.login.xiaomi;

/**
 * 小米账号用户信息，code 0 为成功
 */
public class XiaoMiMainClass {
    /**
     * code : 0
     * data : {"miliaoNick":"string","miliaoIconOrig":"string","unionId":"string"}
     */
    private int code;
    private XiaoMiData data;

    public int getCode() {
        return code;
    }

    public XiaoMiData getData() {
        return data;
    }
}
