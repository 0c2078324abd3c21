/*
 * Holds one image in a timed bottle list entry as an original URL and a thumbnail URL; it has the
 * same two fields as BTTimeImage but is a separate type.
 */
package com.pribelix.driftingbottle.been.me.bottleTimeList;

public class TimeImage {
    /**
     * originalImageUrl : string
     * thumbImageUrl : string
     */

    private String originalImageUrl;
    private String thumbImageUrl;

    /**
     * Returns null until the setter is called.
     */
    public String getOriginalImageUrl() {
        return originalImageUrl;
    }

    public void setOriginalImageUrl(String originalImageUrl) {
        this.originalImageUrl = originalImageUrl;
    }

    public String getThumbImageUrl() {
        return thumbImageUrl;
    }

    public void setThumbImageUrl(String thumbImageUrl) {
        this.thumbImageUrl = thumbImageUrl;
    }
}
