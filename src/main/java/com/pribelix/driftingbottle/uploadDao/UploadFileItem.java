/*
 * Holds the server's reply for one uploaded file. code and msg can only be read, while the two
 * image addresses can also be replaced after parsing.
 */
package com.pribelix.driftingbottle.uploadDao;

/**
 * 上传一个文件的返回：code 1 成功，-1 违规
 */
public class UploadFileItem {
    private int code;
    private String msg;
    private String originalPictureAddress;   // 大图url
    private String smallPictureAddress;      // 缩略图

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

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
