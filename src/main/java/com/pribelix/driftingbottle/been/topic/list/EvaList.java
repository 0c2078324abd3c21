/*
 * Holds one preview comment shown under a topic in the feed: the commenter's name and the text,
 * both get-only.
 */
package com.pribelix.driftingbottle.been.topic.list;

/**
 * 话题列表里的一条评论
 */
public class EvaList {
    /**
     * name : string
     * content : string
     */
    private String name;        // 评论人
    private String content;

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }
}
