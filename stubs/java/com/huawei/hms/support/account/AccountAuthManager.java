// Replaces Huawei HMS Account's AccountAuthManager (com.huawei.hms.support.account,
// "com.huawei.hms:hwid"), which no registry serves here. Inert stand-in: the sign-in intent names
// the HMS sign-in action, which nothing here answers, and any result read back is a failed sign-in
// (no Huawei account on this device).
package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

public class AccountAuthManager {
    // status code of the failed sign-in: no HMS to sign in with
    private static final int STATUS_NO_HMS = 1;

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService() {
            @Override
            public Intent getSignInIntent() {
                return new Intent("com.huawei.hms.account.SIGN_IN");
            }
        };
    }

    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return new Task<>(null, new ApiException(STATUS_NO_HMS, "no Huawei account on this device"));
    }
}
