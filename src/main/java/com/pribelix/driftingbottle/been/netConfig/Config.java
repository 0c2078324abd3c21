/*
 * Holds two API address strings, configApi and changeApi, read and written through plain getters
 * and setters with no validation.
 */
package com.pribelix.driftingbottle.been.netConfig;

public class Config {
    private String configApi;
    private String changeApi;

    public String getConfigApi() {
        return configApi;
    }

    public void setConfigApi(String configApi) {
        this.configApi = configApi;
    }

    public String getChangeApi() {
        return changeApi;
    }

    public void setChangeApi(String changeApi) {
        this.changeApi = changeApi;
    }
}
