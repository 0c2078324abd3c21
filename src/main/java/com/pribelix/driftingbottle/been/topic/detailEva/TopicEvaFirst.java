/*
 * Holds one first-level comment on a topic: its id, the author's id, name and avatar, the text, a
 * time string, the like count and like state, plus a nested SecondReply with its replies and their
 * count. Most fields have setters, so a comment can be built or edited locally. zanStatus and
 * secondReply are get-only and keep their parsed values.
 */
package com.pribelix.driftingbottle.been.topic.detailEva;

/**
 * 一级评论
 */
public class TopicEvaFirst {
    /**
     * replyId : 0
     * userId : string
     * name : string
     * pic : string
     * content : string
     * time : string
     * zanCount : 0
     * zanStatus : 0
     * secondReply : {"count":1,"secondReplyData":[SecondReplyData]}
     */
    private int replyId;        // 一级评论id
    private String userId;      // 评论人
    private String name;
    private String pic;
    private String content;
    /**
     * Kept as the string the server sends, with no parsing into a date.
     */
    private String time;        // 时间
    private int zanCount;       // 点赞数量
    private int zanStatus;      // 点赞状态
    /**
     * Null when the response omits it, so anything reading the count or its replies must handle
     * that case.
     */
    private SecondReply secondReply;    // 二级评论

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    public int getZanStatus() {
        return zanStatus;
    }

    public SecondReply getSecondReply() {
        return secondReply;
    }
}
