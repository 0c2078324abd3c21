/*
 * Describes one second-level reply under a main comment: the ids of the main comment and the
 * reply, the picture, name and user id of two people, the reply text, a time string, and a like
 * status and count. Every field is independent plain state with one getter and one setter, nothing
 * keeps zanStatus and zanCount in step, and no value is checked.
 */
package com.pribelix.driftingbottle.been.topic.detailEva;

public class SecondReplyData {
    /**
     * replyId : 0
     * firstPic : string
     * firstName : string
     * firstUserId : string
     * secondPic : string
     * secondName : string
     * secondUserId : string
     * content : string
     * time : string
     */
    private int mainEvaId;  // 主评论id
    /**
     * Int ids default to 0, so an unset replyId or mainEvaId reads as 0 rather than as missing.
     */
    private int replyId;    // 二级评论id
    private String firstPic;      //第一人Pic
    private String firstName;   //第一人name
    private String firstUserId;   //第一人userid
    private String secondPic;   //第二人pic
    private String secondName;  //第二人名字
    private String secondUserId;   //第二人userid
    private String content;     //二级评论内容
    /**
     * Kept as a string and never parsed, so its format is whatever the setter received.
     */
    private String time;        //时间
    /**
     * Status and count are set separately; changing one through its setter leaves the other as it
     * was.
     */
    private int zanStatus;      // 点赞状态
    private int zanCount;       // 点赞数量

    public int getMainEvaId() {
        return mainEvaId;
    }

    public void setMainEvaId(int mainEvaId) {
        this.mainEvaId = mainEvaId;
    }

    public int getReplyId() {
        return replyId;
    }

    public void setReplyId(int replyId) {
        this.replyId = replyId;
    }

    public String getFirstPic() {
        return firstPic;
    }

    public void setFirstPic(String firstPic) {
        this.firstPic = firstPic;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getFirstUserId() {
        return firstUserId;
    }

    public void setFirstUserId(String firstUserId) {
        this.firstUserId = firstUserId;
    }

    public String getSecondPic() {
        return secondPic;
    }

    public void setSecondPic(String secondPic) {
        this.secondPic = secondPic;
    }

    public String getSecondName() {
        return secondName;
    }

    public void setSecondName(String secondName) {
        this.secondName = secondName;
    }

    public String getSecondUserId() {
        return secondUserId;
    }

    public void setSecondUserId(String secondUserId) {
        this.secondUserId = secondUserId;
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

    public int getZanStatus() {
        return zanStatus;
    }

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    /**
     * Returns the stored count as set, not a value derived from zanStatus.
     */
    public int getZanCount() {
        return zanCount;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

}
