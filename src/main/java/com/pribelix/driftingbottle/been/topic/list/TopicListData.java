/*
 * Holds one topic in the feed: the author, a time text, the content, type and tree-hole flags,
 * comment and like counts, a few preview comments and the images. getItemType returns the image
 * count, so the multi-type list adapter can choose a layout by picture count. Only the two
 * counters, the like state and the list position are settable, so a row can reflect a new like or
 * comment without reparsing.
 */
package com.pribelix.driftingbottle.been.topic.list;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 一条话题；列表项类型为图片张数 (0-9)
 */
public class TopicListData implements MultiItemEntity {
    /**
     * topicId : 0
     * userId : string
     * userName : string
     * userPic : string
     * time : string
     * content : string
     * topicType : string
     * isHole : string
     * evaCount : 0
     * zanCount : 0
     * zanStatus : 0
     * evaList : [{"name":"string","content":"string"}]
     * imagelist : [{"originalPic":"string","smallPic":"string"}]
     */
    private int topicId;
    private String userId;
    private String userName;
    private String userPic;         // 头像
    private String time;            // 显示的时间文字
    private String content;
    private String topicType;       // "1" 且 isHole "1" 为树洞瓶
    private String isHole;
    private int evaCount;           // 评论数
    private int zanCount;           // 赞数
    private int zanStatus;          // 1已赞
    /**
     * Both lists stay null when the response omits them; only imagelist is guarded, inside
     * getItemType.
     */
    private List<EvaList> evaList;  // 列表里显示的评论
    private List<Imagelist> imagelist;
    private int position;           // 在列表中的位置，详情页返回时用

    @Override
    public int getItemType() {
        // A null image list counts as 0, the same type as an empty one; a topic with 3 images
        // gives type 3.
        return imagelist == null ? 0 : imagelist.size();
    }

    public int getTopicId() {
        return topicId;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserPic() {
        return userPic;
    }

    public String getTime() {
        return time;
    }

    public String getContent() {
        return content;
    }

    public String getTopicType() {
        return topicType;
    }

    public String getIsHole() {
        return isHole;
    }

    public int getEvaCount() {
        return evaCount;
    }

    public void setEvaCount(int evaCount) {
        this.evaCount = evaCount;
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

    public void setZanStatus(int zanStatus) {
        this.zanStatus = zanStatus;
    }

    public List<EvaList> getEvaList() {
        return evaList;
    }

    public List<Imagelist> getImagelist() {
        return imagelist;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
