/*
 * A single shared builder for opening the album picker. Each setter stores one option and returns
 * the same instance, so calls can be chained. start packs the options into a Bundle, launches
 * PictureSelectMain through the stored launcher, plays the enter animation and then drops the
 * launcher. Options stay on the shared instance between uses, so any option not set again keeps
 * its earlier value, or the default 0, false or null.
 */
package com.melvozo.select.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.result.ActivityResultLauncher;

import com.melvozo.select.R;
import com.melvozo.select.ui.PictureSelectMain;

/**
 * 本地相册选择器入口
 * PictureSelect.getInstance().setMoreSelect(..)...setActivityResultLauncher(launcher).start(activity)
 * 选择结果回到 launcher：RESULT_OK，"dataStr" 为路径的JSON数组；裁剪时为裁剪后的一个路径
 */
public class PictureSelect {

    /**
     * Created on the first getInstance call and kept for the life of the process.
     */
    private static PictureSelect instance;

    /**
     * 是否可以多选
     */
    private boolean isMoreSelect;
    /**
     * 是否裁剪（单选才可以裁剪）
     */
    private boolean isCrop;
    /**
     * 文件类型 1：图片，2：视频
     */
    private int fileType;
    /**
     * 最大选择数量
     */
    private int maxCount;
    /**
     * 保存路径
     */
    private String saveLocalPath;
    /**
     * 图片类型 0：不包含GIF，1：全部，2：GIF
     */
    private int gifType;

    /**
     * Must be set before every start, because start clears it after launching.
     */
    private ActivityResultLauncher<Intent> activityResultLauncher;

    public static PictureSelect getInstance() {
        if (instance == null) {
            instance = new PictureSelect();
        }
        return instance;
    }

    public PictureSelect setMoreSelect(boolean isMoreSelect) {
        this.isMoreSelect = isMoreSelect;
        return this;
    }

    public PictureSelect setCrop(boolean isCrop) {
        this.isCrop = isCrop;
        return this;
    }

    public PictureSelect setFileType(int fileType) {
        this.fileType = fileType;
        return this;
    }

    public PictureSelect setFileMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public PictureSelect setSaveLocalPath(String saveLocalPath) {
        this.saveLocalPath = saveLocalPath;
        return this;
    }

    public PictureSelect setFileGifType(int gifType) {
        this.gifType = gifType;
        return this;
    }

    public PictureSelect setActivityResultLauncher(ActivityResultLauncher<Intent> activityResultLauncher) {
        this.activityResultLauncher = activityResultLauncher;
        return this;
    }

    /**
     * 打开相册选择器
     */
    public void start(Activity activity) {
        // Each option goes into the extras under the key string used here; the receiving page
        // reads them by these names.
        Intent intent = new Intent(activity, PictureSelectMain.class);
        Bundle bundle = new Bundle();
        bundle.putBoolean("isMoreSelect", isMoreSelect);
        bundle.putBoolean("isCrop", isCrop);
        bundle.putInt("maxCount", maxCount);
        bundle.putString("saveLocalPath", saveLocalPath);
        bundle.putInt("fileType", fileType);
        bundle.putInt("gifType", gifType);
        intent.putExtras(bundle);
        // The result comes back to the callback registered with this launcher, not to the activity
        // passed in.
        activityResultLauncher.launch(intent);
        // 选择器从下往上进入，退出时从上往下（PictureSelectMain.finish）
        activity.overridePendingTransition(R.anim.picture_select_activity_bottom_to_top,
                R.anim.picture_select_activity_alpha_open_second);
        // 不持有调用页的 launcher
        activityResultLauncher = null;
    }
}
