/*
 * Holds one tree-hole bottle the user threw: its text, where it is shown and when it was thrown,
 * all get-only.
 */
package com.pribelix.driftingbottle.been.me.holeList;

public class HoleData {
    private String content;     // 文字消息
    private int openLocation;   // 0公开沙滩 1公开广场 2不公开
    private long time;          // 扔出的时间 (毫秒)

    public String getContent() {
        return content;
    }

    public int getOpenLocation() {
        return openLocation;
    }

    public long getTime() {
        return time;
    }
}
