/*
 * Wraps a page of first-level comments as a code and an ArrayList of TopicEvaFirst, which is null
 * when data is absent.
 */
package com.pribelix.driftingbottle.been.topic.detailEva;

import java.util.ArrayList;

/**
 * 一级评论列表的返回
 */
public class TopicEvaMain {
    /**
     * code : 1
     * data : [TopicEvaFirst]
     */
    private int code;
    private ArrayList<TopicEvaFirst> data;

    public int getCode() {
        return code;
    }

    public ArrayList<TopicEvaFirst> getData() {
        return data;
    }
}
