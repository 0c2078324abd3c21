// Replaces AppGallery Connect's AGConnectServicesConfig (com.huawei.agconnect.config,
// "com.huawei.agconnect:agconnect-core"), which no registry serves here. Inert stand-in: there is
// no agconnect-services configuration here, so every value is empty.
package com.huawei.agconnect.config;

import android.content.Context;

public class AGConnectServicesConfig {
    private AGConnectServicesConfig() {
    }

    public static AGConnectServicesConfig fromContext(Context context) {
        return new AGConnectServicesConfig();
    }

    public String getString(String path) {
        return "";
    }
}
