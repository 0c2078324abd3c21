/*
 * Holds a user's profile: id, nickname, avatar address, sex, birthday, and the flag saying whether
 * the birthday can still change. Sex is a string code while ageflag is an int. Every field is
 * get-only and null or 0 if absent.
 */
package com.pribelix.driftingbottle.been.userInfo;

public class MyUserInfoData {
    private String userId;
    private String nickName;
    private String headImage;   // 头像url
    private String sex;         // 性别 0保密 1男 2女
    private String birthDay;    // 生日
    private int ageflag;        // 1生日已不能修改

    public String getUserId() {
        return userId;
    }

    public String getNickName() {
        return nickName;
    }

    public String getHeadImage() {
        return headImage;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthDay() {
        return birthDay;
    }

    public int getAgeflag() {
        return ageflag;
    }
}
