/*
 * Carries the body of a thrown bottle: optional text, one BTAudio voice clip and a list of BTImage
 * pictures. Any of the three stays null if never set, since nothing here fills defaults.
 */
package com.pribelix.driftingbottle.been.home.bottleThrow;

import java.util.ArrayList;

public class BottleThrow {
    /**
     * content : string
     * audio : {"audioUrl":"string","time":0}
     * imageList : [{"originalPictureAddress":"string","smallPictureAddress":"string"}]
     */

    private String content;               // 文字消息
    private BTAudio audio;                  // 语音消息
    private ArrayList<BTImage> imageList;   // 图片消息

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BTAudio getAudio() {
        return audio;
    }

    public void setAudio(BTAudio audio) {
        this.audio = audio;
    }

    /**
     * Returns the stored list itself, not a copy, so adding to it changes this bottle's images.
     */
    public ArrayList<BTImage> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<BTImage> imageList) {
        this.imageList = imageList;
    }
}
