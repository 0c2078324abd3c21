/*
 * Extends the shared status with an int data and an optional original picture address, both
 * settable. Because data defaults to 0 when absent, a reply of 0 cannot be told apart from a
 * missing value.
 */
package com.pribelix.driftingbottle.been.status;

/**
 * data 为整数(如新建的id，-1 表示无)；上传头像时带回 originalPictureAddress
 */
public class StatusMain extends BaseStatus {
    private int data;
    private String originalPictureAddress;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }

    public String getOriginalPictureAddress() {
        return originalPictureAddress;
    }

    public void setOriginalPictureAddress(String originalPictureAddress) {
        this.originalPictureAddress = originalPictureAddress;
    }
}
