/*
 * Holds one bottle fished up for the user: its id, the thrower's id, name and avatar, sex, age,
 * bottle type and text. There are only getters and no constructor, so only reflection-based
 * parsing can fill the fields; any field missing from the response stays 0 or null.
 */
package com.pribelix.driftingbottle.been.home.upBottle;

/**
 * 捞到的瓶子
 */
public class UpBottleData {
    private int boId;             // 瓶子id
    private String userId;        // 扔瓶子的人
    private String name;
    private String headImage;
    private int sex;              // 1男 2女
    private int age;
    private int type;             // 1树洞瓶
    private String content;       // 文字消息

    public int getBoId() {
        return boId;
    }

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getHeadImage() {
        return headImage;
    }

    public int getSex() {
        return sex;
    }

    public int getAge() {
        return age;
    }

    public int getType() {
        return type;
    }

    public String getContent() {
        return content;
    }
}
