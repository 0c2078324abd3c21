/*
 * Wraps the user's time-bottle list as a code and an ArrayList of TimeData; the list is null, not
 * empty, when the response lacks data.
 */
package com.pribelix.driftingbottle.been.me.bottleTimeList;

import java.util.ArrayList;

/**
 * 我的时光瓶列表
 */
public class TimeListMain {
    /**
     * code : 1
     * data : [{"title":"string","content":"string","isOpen":0,"isAnonymous":0,"time":0,"isTimeEnd":0}]
     */
    private int code;
    private ArrayList<TimeData> data;

    public int getCode() {
        return code;
    }

    public ArrayList<TimeData> getData() {
        return data;
    }
}
