/*
 * Describes one album folder: its path, a display name, the path of a cover image and a file
 * count. Equality and hash use only the path, so a Set or a contains check merges two entries for
 * the same folder.
 */
package com.melvozo.select.bean;

import java.util.Objects;

/**
 * 相册文件夹
 */
public class ImageFloder {

    /**
     * 文件夹路径
     */
    private String dir;

    /**
     * 第一张图片的路径
     */
    private String firstImagePath;

    /**
     * 文件夹名称
     */
    private String name;

    /**
     * 图片数量
     */
    private int count;

    public String getDir() {
        return dir;
    }

    /**
     * 设置路径时，文件夹名称取路径的最后一段
     */
    public void setDir(String dir) {
        this.dir = dir;
        // Example: "/sdcard/DCIM/Camera" gives "Camera". With no "/" lastIndexOf returns -1 and
        // the whole string is kept; a trailing "/" gives an empty name; null throws.
        this.name = dir.substring(dir.lastIndexOf("/") + 1);
    }

    public String getFirstImagePath() {
        return firstImagePath;
    }

    public void setFirstImagePath(String firstImagePath) {
        this.firstImagePath = firstImagePath;
    }

    public String getName() {
        return name;
    }

    /**
     * Calling this after setDir overrides the derived name.
     */
    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * 同一路径是同一个文件夹（图片和视频扫描到同一文件夹时去重）
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof ImageFloder)) return false;
        // Only dir is compared; name, cover and count are ignored, and two null dirs are equal.
        return Objects.equals(dir, ((ImageFloder) o).dir);
    }

    @Override
    public int hashCode() {
        // Consistent with equals, so hashed collections treat folders with the same path as one.
        return Objects.hashCode(dir);
    }
}
