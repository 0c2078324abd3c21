/*
 * Holds one image of a picked-up bottle as a thumbnail URL and an original URL, both plain
 * strings.
 */
package com.pribelix.driftingbottle.been.home.upBottle;

public class UpBottleImage {

    /**
     * thumbImageUrl : string
     * originalImageUrl : string
     */

    private String thumbImageUrl;               // 小图
    private String originalImageUrl;          //大图

    /**
     * The accessors list the original image first although the fields declare the thumbnail first;
     * declaration order has no effect on them.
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
