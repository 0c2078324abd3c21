/*
 * Wraps a topic feed page as code, message and an ArrayList of TopicListData; the list stays null
 * when the response has no data.
 */
package com.pribelix.driftingbottle.been.topic.list;

import java.util.ArrayList;

/**
 * 话题列表的返回
 */
public class TopicListMain {
    /**
     * code : 1
     * msg : string
     * data : [TopicListData]
     */
    private int code;
    private String msg;
    private ArrayList<TopicListData> data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ArrayList<TopicListData> getData() {
        return data;
    }
}
