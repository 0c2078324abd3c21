/*
 * Square preview for the select-and-crop page. The constructor forces CENTER_CROP, so the image
 * fills the view and is centered. createImage renders exactly what the view shows into a bitmap of
 * the view's size and saves it through CropUtil.
 */
package com.melvozo.select.pictureAndCrop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.melvozo.select.util.CropUtil;

/**
 * 选择并裁剪页的预览框：方形（宽高由页面设为屏幕宽），图片铺满居中
 * createImage 把框里看到的部分存成图片
 */
public class PictureAndCropView extends ImageView {

    public PictureAndCropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /**
     * 把当前显示的方形区域保存到 saveLocalPath 文件夹
     *
     * @return 图片路径，保存失败为 ""
     */
    public String createImage(String saveLocalPath) {
        // Before layout the size is 0, and Bitmap.createBitmap rejects a zero size, so the failure
        // value "" is returned instead.
        if (getWidth() == 0 || getHeight() == 0) {
            return "";
        }
        Bitmap bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the view itself captures the scaled and clipped image rather than the source
        // file.
        draw(new Canvas(bitmap));
        // The file name is the current time in milliseconds plus ".jpg".
        return CropUtil.saveBitmap(getContext(), bitmap, System.currentTimeMillis() + ".jpg", saveLocalPath);
    }
}
