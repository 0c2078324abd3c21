/*
 * Holds the nickname, original avatar address and unionId of the account profile wrapped by
 * XiaoMiMainClass; get-only, so absent fields stay null.
 */
package com.pribelix.driftingbottle.been.login.xiaomi;

public class XiaoMiData {
    private String miliaoNick;        // 昵称
    private String miliaoIconOrig;    // 头像
    private String unionId;

    public String getMiliaoNick() {
        return miliaoNick;
    }

    public String getMiliaoIconOrig() {
        return miliaoIconOrig;
    }

    public String getUnionId() {
        return unionId;
    }
}
