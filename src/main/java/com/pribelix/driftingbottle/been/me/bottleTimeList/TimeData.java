/*
 * Holds one entry of the user's time-bottle list: title, text, public and anonymous flags,
 * remaining milliseconds and whether it can be opened.
 */
package com.pribelix.driftingbottle.been.me.bottleTimeList;

public class TimeData {
    private String title;       // 注意事项
    private String content;     // 文字消息
    private int isOpen;         // 0不公开
    private int isAnonymous;    // 0不匿名
    private long time;          // 剩余毫秒，-1永久
    private int isTimeEnd;      // 1时间已到，可以打开

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public int getIsOpen() {
        return isOpen;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public long getTime() {
        return time;
    }

    /**
     * Only time and isTimeEnd have setters, so these two are the only fields that can change after
     * parsing; the other four keep their parsed values.
     */
    public void setTime(long time) {
        this.time = time;
    }

    public int getIsTimeEnd() {
        return isTimeEnd;
    }

    public void setIsTimeEnd(int isTimeEnd) {
        this.isTimeEnd = isTimeEnd;
    }
}
