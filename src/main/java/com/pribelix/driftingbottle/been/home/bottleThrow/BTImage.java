/*
 * Pairs the two addresses of one image in a thrown bottle, the full-size picture and its
 * thumbnail, both kept as plain strings.
 */
package com.pribelix.driftingbottle.been.home.bottleThrow;

public class BTImage {
    /**
     * originalPictureAddress : 1
     * smallPictureAddress : 2
     */

    private String originalPictureAddress;   // 大图url
    private String smallPictureAddress;   //缩略图

    /**
     * Returns null until setOriginalPictureAddress is called; no value is checked or reformatted.
     */
    public String getOriginalPictureAddress() {
        return originalPictureAddress;
    }

    public void setOriginalPictureAddress(String originalPictureAddress) {
        this.originalPictureAddress = originalPictureAddress;
    }

    public String getSmallPictureAddress() {
        return smallPictureAddress;
    }

    public void setSmallPictureAddress(String smallPictureAddress) {
        this.smallPictureAddress = smallPictureAddress;
    }
}
