// Replaces Huawei HMS's HmsInstanceId (com.huawei.hms.aaid, "com.huawei.hms:push"), which no
// registry serves here. Inert stand-in: without a Huawei device there is no push token, so the
// token is empty.
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

public class HmsInstanceId {
    private HmsInstanceId() {
    }

    public static HmsInstanceId getInstance(Context context) {
        return new HmsInstanceId();
    }

    public String getToken(String appId, String scope) throws ApiException {
        return "";
    }
}
