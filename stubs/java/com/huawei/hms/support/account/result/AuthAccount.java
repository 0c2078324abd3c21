// Replaces Huawei HMS Account's AuthAccount (com.huawei.hms.support.account.result,
// "com.huawei.hms:hwid"), which no registry serves here: a signed-in account.
package com.huawei.hms.support.account.result;

public class AuthAccount {
    private final String openId;

    public AuthAccount(String openId) {
        this.openId = openId;
    }

    public String getOpenId() {
        return openId;
    }
}
