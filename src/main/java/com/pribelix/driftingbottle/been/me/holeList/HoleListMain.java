/*
 * Wraps the user's tree-hole bottle list as a code and an ArrayList of HoleData, which stays null
 * when the response carries no data.
 */
package com.pribelix.driftingbottle.been.me.holeList;

import java.util.ArrayList;

/**
 * 我的树洞瓶列表
 */
public class HoleListMain {
    /**
     * code : 1
     * data : [{"content":"string","openLocation":0,"time":0}]
     */
    private int code;
    private ArrayList<HoleData> data;

    public int getCode() {
        return code;
    }

    public ArrayList<HoleData> getData() {
        return data;
    }
}
