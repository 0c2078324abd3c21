/*
 * Describes one cell of the topic composer's picture grid: either a picked file or the add button.
 * It holds local and compressed paths, upload status, the list position used during upload, and
 * the two URLs returned after upload. Every field is settable, so an upload flow can update a cell
 * in place. getItemType exposes the type field, so the multi-type adapter picks each cell's layout
 * from it.
 */
package com.pribelix.driftingbottle.been.topic.create;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 发话题时九宫格的一项
 */
public class RecyclePull implements MultiItemEntity {
    private int type;                   // 0图片、1添加按钮
    private int fileType;               // 0图片、1视频
    private String filePath;            // 本地原文件
    private String fileCompressPath;    // 压缩后的文件
    private int status;                 // 0未上传 1正在上传 2上传成功 3上传失败 4违规
    private int position;               // 上传时在列表中的位置
    private String onlinePath;          // 上传后的大图url
    private String onlineSmallPath;     // 上传后的缩略图url

    /**
     * Returns the raw type, so the values 0 and 1 must match the item types the grid adapter
     * registers.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * getType and getItemType read the same field, so calling setType also changes which layout
     * the cell gets.
     */
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getFileCompressPath() {
        return fileCompressPath;
    }

    public void setFileCompressPath(String fileCompressPath) {
        this.fileCompressPath = fileCompressPath;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getOnlinePath() {
        return onlinePath;
    }

    public void setOnlinePath(String onlinePath) {
        this.onlinePath = onlinePath;
    }

    public String getOnlineSmallPath() {
        return onlineSmallPath;
    }

    public void setOnlineSmallPath(String onlineSmallPath) {
        this.onlineSmallPath = onlineSmallPath;
    }
}
