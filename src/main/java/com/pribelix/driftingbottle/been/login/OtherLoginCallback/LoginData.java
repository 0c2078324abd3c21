/*
 * Holds the token, user id and avatar address from a login reply; get-only, so any field the reply
 * lacks reads null.
 */
package com.pribelix.driftingbottle.been.login.OtherLoginCallback;

public class LoginData {
    private String token;
    private String userId;
    private String headImage;   // 头像url

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getHeadImage() {
        return headImage;
    }
}
