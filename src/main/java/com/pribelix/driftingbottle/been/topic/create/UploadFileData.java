/*
 * Holds the original and small picture addresses for one uploaded file, as plain strings with a
 * getter and setter each.
 */
package com.pribelix.driftingbottle.been.topic.create;

public class UploadFileData {
    /**
     * originalPictureAddress : string
     * smallPictureAddress : string
     */

    private String originalPictureAddress;
    private String smallPictureAddress;

    /**
     * Returns null until setOriginalPictureAddress is called; the value is kept exactly as given.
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
