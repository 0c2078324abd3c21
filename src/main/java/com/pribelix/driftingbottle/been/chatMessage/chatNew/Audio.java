/*
 * Holds one voice clip as a URL string and a long time value, each read and written only through
 * its own getter and setter.
 */
package com.pribelix.driftingbottle.been.chatMessage.chatNew;

public class Audio {
    /**
     * audioUrl : string
     * time : 0
     */

    private String audioUrl;
    private long time;

    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
