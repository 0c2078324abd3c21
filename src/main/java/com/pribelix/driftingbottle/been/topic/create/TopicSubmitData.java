/*
 * Builds the request body for posting a topic: text plus the list of images already uploaded. It
 * has setters but no getters, so it is written by the app and read only through reflection-based
 * serialization. Fields left unset stay null.
 */
package com.pribelix.driftingbottle.been.topic.create;

import java.util.ArrayList;

/**
 * 发话题 (/invitation/sendInvitations) 的请求
 */
public class TopicSubmitData {
    /**
     * invitContent : string
     * imageList : [{"originalPictureAddress":"string","smallPictureAddress":"string"}]
     */
    private String invitContent;                // 内容
    private ArrayList<UploadFileData> imageList;  // 已上传的图片

    public void setInvitContent(String invitContent) {
        this.invitContent = invitContent;
    }

    public void setImageList(ArrayList<UploadFileData> imageList) {
        this.imageList = imageList;
    }
}
