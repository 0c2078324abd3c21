/*
 * Carries a bottle thrown with an int open-location setting, text and one BTHoleAudio clip; unlike
 * BottleThrow it has no image list.
 */
package com.pribelix.driftingbottle.been.home.bottleThrowHole;

public class BottleThrowHole {

    /**
     * openLocation : 2
     * content : string
     * audio : {"audioUrl":"string","time":0}
     */
    private int openLocation;           // 开启情况
    private String content;               // 文字消息
    private BTHoleAudio audio;                  // 语音消息

    /**
     * Reads 0 when never set, since the field is a primitive int; no value is treated as special
     * here.
     */
    public int getOpenLocation() {
        return openLocation;
    }

    public void setOpenLocation(int openLocation) {
        this.openLocation = openLocation;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public BTHoleAudio getAudio() {
        return audio;
    }

    public void setAudio(BTHoleAudio audio) {
        this.audio = audio;
    }
}
