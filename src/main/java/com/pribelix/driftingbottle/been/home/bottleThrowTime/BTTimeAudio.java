/*
 * Holds one voice message of a time bottle: an audio address and an int duration, each null or 0
 * until its setter is called.
 */
package com.pribelix.driftingbottle.been.home.bottleThrowTime;

/**
 * 语音消息
 */
public class BTTimeAudio {
    /**
     * audioUrl : string
     * time : 0
     */

    private String audioUrl;   // 语音地址
    private int time;          // 时长

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }
}
