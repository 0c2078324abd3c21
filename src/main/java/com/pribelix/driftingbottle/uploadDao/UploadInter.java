package com.pribelix.driftingbottle.uploadDao;

import java.util.ArrayList;

/**
 * 用于上传文件
 */
public interface UploadInter {
    /**
     * 上传单张图片
     * @param photo
     */
    public void upload(String photo);

    /**
     * 上传多张图片
     * @param photo
     */
    public void upload(ArrayList<String> photo);

    /**
     * 上传视频
     * @param video
     */
    public void uploadVideo(String video);
}
