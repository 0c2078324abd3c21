/*
 * Describes a bottle thrown for a set time, with three int flags, a duration, a title, text, a
 * BTTimeAudio clip and a list of BTTimeImage pictures. The flags and duration are ints with no
 * range check, so any value set is kept as given, and each reads 0 until set. The object fields
 * start null, and nothing here ties the flags to the content.
 */
package com.pribelix.driftingbottle.been.home.bottleThrowTime;

import java.util.ArrayList;

public class BottleThrowTime {
    /**
     * isOpen : 1
     * isAnonymous : 1
     * isTimeEndSendEmail : 1
     * time : 1
     * title : string
     * imageList : [{"originalImageUrl":"string","thumbImageUrl":"string"}]
     * audio : {"audioUrl":"string","time":0}
     * content : string
     */
    private int isOpen;                     // 是否开通漂流瓶天机后公开自己的私信
    /**
     * Stored as an int rather than a boolean, like isOpen and isTimeEndSendEmail; the class treats
     * no value as special.
     */
    private int isAnonymous;                // 是否匿名
    private int isTimeEndSendEmail;         // 到时后是否发送邮箱提醒
    /**
     * No unit or range is enforced here; the value is kept exactly as passed to setTime.
     */
    private int time;                       // 投放时长
    private String title;                   // 注意事项
    private ArrayList<BTTimeImage> imageList;       // 图片
    private BTTimeAudio audio;                      // 录音
    private String content;                 // 文字消息

    public int getIsOpen() {
        return isOpen;
    }

    public void setIsOpen(int isOpen) {
        this.isOpen = isOpen;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public void setIsAnonymous(int isAnonymous) {
        this.isAnonymous = isAnonymous;
    }

    public int getIsTimeEndSendEmail() {
        return isTimeEndSendEmail;
    }

    public void setIsTimeEndSendEmail(int isTimeEndSendEmail) {
        this.isTimeEndSendEmail = isTimeEndSendEmail;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BTTimeAudio getAudio() {
        return audio;
    }

    public void setAudio(BTTimeAudio audio) {
        this.audio = audio;
    }

    /**
     * Returns the stored list, not a copy, so changes through it show in this object.
     */
    public ArrayList<BTTimeImage> getImageList() {
        return imageList;
    }

    public void setImageList(ArrayList<BTTimeImage> imageList) {
        this.imageList = imageList;
    }
}
