/*
 * Holds one picture of a topic detail as an original address and a small address, with the same
 * field names as BTImage and UploadFileData but as its own type.
 */
package com.pribelix.driftingbottle.been.topic.detail;

public class Image {
    /**
     * originalPictureAddress : string
     * smallPictureAddress : string
     */

    private String originalPictureAddress;
    private String smallPictureAddress;

    /**
     * Returns null until set; the value is not checked.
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
