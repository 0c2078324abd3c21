/*
 * Holds one image of a timed bottle as an original URL and a thumbnail URL, each a plain string
 * with its own getter and setter.
 */
package com.pribelix.driftingbottle.been.home.bottleThrowTime;

public class BTTimeImage {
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
