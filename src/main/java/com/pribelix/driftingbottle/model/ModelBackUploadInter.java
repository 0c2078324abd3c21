package com.pribelix.driftingbottle.model;

/**
 * model返回的上传图片情况
 */
public interface ModelBackUploadInter {
    /**
     * 上传百分比返回
     * @param percent
     */
    void getUploadPercent(long percent);

    /**
     * 成功返回
     */
    void getStringData(String s);

    /**
     * 异常情况
     */
    void errorMsg(String msg);


}
