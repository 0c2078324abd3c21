/*
 * Describes one image for the full-screen preview: the large and thumbnail URLs, a caption, and
 * which image to open first. It also holds the thumbnail's on-screen rectangle and size next to
 * the original's size, so the preview can animate between the thumbnail and the full image. Every
 * field has a getter and a setter and starts at 0 or null.
 */
package com.pribelix.driftingbottle.common.picturePreview.been;

import android.graphics.Rect;

/**
 * 大图预览的一张图：地址、缩略图的屏幕位置和大小(用于进出动画)、原图宽高
 */
public class PicturePreviewData {
    private int type;               // 0 图片
    private int initPosition;       // 打开时显示第几张
    private String imageUrl;        // 大图
    private String imageThumbUrl;   // 小图
    private String desc;            // 如 1/3
    /**
     * endWidth/endHeight describe the full image and width/height the thumbnail; the two pairs are
     * independent and nothing here keeps them in proportion.
     */
    private int endWidth;           // 原图宽
    private int endHeight;          // 原图高
    private int width;              // 缩略图宽
    private int height;             // 缩略图高
    /**
     * Held by reference, so changing the Rect after setRect also changes what getRect returns.
     */
    private Rect rect;              // 缩略图在屏幕上的位置

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setInitPosition(int initPosition) {
        this.initPosition = initPosition;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageThumbUrl() {
        return imageThumbUrl;
    }

    public void setImageThumbUrl(String imageThumbUrl) {
        this.imageThumbUrl = imageThumbUrl;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public int getEndWidth() {
        return endWidth;
    }

    public void setEndWidth(int endWidth) {
        this.endWidth = endWidth;
    }

    public int getEndHeight() {
        return endHeight;
    }

    public void setEndHeight(int endHeight) {
        this.endHeight = endHeight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public Rect getRect() {
        return rect;
    }

    public void setRect(Rect rect) {
        this.rect = rect;
    }
}
