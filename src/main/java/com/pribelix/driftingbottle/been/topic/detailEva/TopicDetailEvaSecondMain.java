/*
 * Wraps a second-level reply page as a code and one SecondReply, which is null when the response
 * has no data.
 */
package com.pribelix.driftingbottle.been.topic.detailEva;

/**
 * 二级评论列表的返回
 */
public class TopicDetailEvaSecondMain {
    /**
     * code : 1
     * data : {"count":1,"secondReplyData":[SecondReplyData]}
     */
    private int code;
    private SecondReply data;

    public int getCode() {
        return code;
    }

    public SecondReply getData() {
        return data;
    }
}
