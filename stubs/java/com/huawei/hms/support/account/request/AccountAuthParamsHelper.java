// Replaces Huawei HMS Account's AccountAuthParamsHelper (com.huawei.hms.support.account.request,
// "com.huawei.hms:hwid"), which no registry serves here. Inert stand-in: builds sign-in parameters
// from a base.
package com.huawei.hms.support.account.request;

public class AccountAuthParamsHelper {
    public AccountAuthParamsHelper(AccountAuthParams params) {
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams();
    }
}
