// Replaces Huawei HMS Account's AccountAuthService (com.huawei.hms.support.account.service,
// "com.huawei.hms:hwid"), which no registry serves here.
package com.huawei.hms.support.account.service;

import android.content.Intent;

public interface AccountAuthService {
    /**
     * The intent to start for a result; the result goes to AccountAuthManager.parseAuthResultFromIntent.
     */
    Intent getSignInIntent();
}
