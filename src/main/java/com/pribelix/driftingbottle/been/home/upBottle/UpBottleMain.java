/*
 * Wraps the fishing-bottle response as a status code, a message and one UpBottleData. With getters
 * only, data stays null whenever the response carries none.
 */
package com.pribelix.driftingbottle.been.home.upBottle;

/**
 * 捞瓶子 (/bottle/fishingBottle) 的返回
 */
public class UpBottleMain {
    /**
     * code : 1
     * msg : string
     * data : {"boId":0,"userId":"string","name":"string","headImage":"string","sex":1,"age":20,"type":0,"content":"string"}
     */
    private int code;
    private String msg;
    private UpBottleData data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public UpBottleData getData() {
        return data;
    }
}
