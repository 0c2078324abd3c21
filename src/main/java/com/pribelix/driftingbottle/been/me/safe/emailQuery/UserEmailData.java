/*
 * Holds the email bound to the current account; get-only, so it reads null if absent.
 */
package com.pribelix.driftingbottle.been.me.safe.emailQuery;

public class UserEmailData {
    private String email;   // 空为未绑定

    public String getEmail() {
        return email;
    }
}
