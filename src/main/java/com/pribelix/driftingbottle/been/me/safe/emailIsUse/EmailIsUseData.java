/*
 * Holds whether an email is already taken, as a string flag rather than a boolean.
 */
package com.pribelix.driftingbottle.been.me.safe.emailIsUse;

public class EmailIsUseData {
    private String exist;   // "1"已被使用

    public String getExist() {
        return exist;
    }
}
