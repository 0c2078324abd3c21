/*
 * Holds one media file's path, type (0 image, 1 video, 2 GIF), modification time and video
 * duration. compareTo orders files by fileTime read as a number, ascending, so sorting a list puts
 * the oldest file first.
 */
package com.melvozo.select.bean;

/**
 * 相册里的一个文件（图片、视频或GIF）
 * 按修改时间排序（正序），选择器排序后再倒序，最新的在前
 */
public class FileMsg implements Comparable<FileMsg> {

    /**
     * 文件路径
     */
    private String filePath;

    /**
     * 文件类型，0：图片，1：视频，2：GIF
     */
    private int fileType;

    /**
     * 文件最新更新时间（MediaStore DATE_MODIFIED，秒）
     */
    private String fileTime;

    /**
     * 视频时长 mm:ss
     */
    private String videoTime;

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getFileType() {
        return fileType;
    }

    public void setFileType(int fileType) {
        this.fileType = fileType;
    }

    public void setFileTime(String fileTime) {
        this.fileTime = fileTime;
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void setVideoTime(String videoTime) {
        this.videoTime = videoTime;
    }

    @Override
    public int compareTo(FileMsg o) {
        // Both times go through timeOf: "100" against "abc" compares 100 with 0, so unparseable
        // times sort before any positive time.
        return Long.compare(timeOf(fileTime), timeOf(o.fileTime));
    }

    /**
     * Long.parseLong throws NumberFormatException for null as well as for non-numeric text, so
     * both map to 0 instead of failing the sort.
     */
    private static long timeOf(String time) {
        try {
            return Long.parseLong(time);
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
