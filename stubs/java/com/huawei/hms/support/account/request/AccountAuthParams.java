// Replaces Huawei HMS Account's AccountAuthParams (com.huawei.hms.support.account.request,
// "com.huawei.hms:hwid"), which no registry serves here. Inert stand-in: the sign-in parameters,
// which the inert sign-in does not read.
package com.huawei.hms.support.account.request;

public class AccountAuthParams {
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM = new AccountAuthParams();
}
