/*
 * Shows the files of one folder as a grid and tracks which of them are picked. Each cell draws the
 * file at dirPath + "/" + name, adds the video flag and duration when selectImage is false, and
 * marks the cell if its path is in mSelectedImage. A tap adds or removes that path. In
 * single-select mode a tap replaces the selection; in multi-select mode the selection can grow to
 * maxCount. After each change the grid is redrawn and callBack.backSetImage runs, so the owner can
 * read mSelectedImage. The constructor can pass the first file to backFirstImage before any cell
 * is drawn.
 */
package com.melvozo.select.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.melvozo.select.R;
import com.melvozo.select.bean.FileMsg;
import com.melvozo.select.ui.PictureSelectAndCropMain;
import com.melvozo.select.util.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择并裁剪页的网格：一个文件夹里的文件名，点击选中或取消
 * 选中变化时回调 backSetImage，showFirst 为 true 时先把第一张交给 backFirstImage 显示
 */
public class PictureSelectAndCropAdapter extends BaseAdapter {

    /**
     * 选中的文件路径（按选择顺序）
     */
    public List<String> mSelectedImage = new ArrayList<>();

    private Context context;
    /**
     * File names relative to dirPath; full paths are built on demand by joining with "/".
     */
    private List<String> mDatas;
    private int layoutId;
    /**
     * 文件夹路径
     */
    private String dirPath;
    private boolean moreSelect;
    /**
     * true：图片，false：视频
     */
    private boolean selectImage;
    /**
     * 视频信息（时长），选择图片时为 null
     */
    private ArrayList<FileMsg> videos;
    /**
     * Checked only in multi-select mode; with 0 every new pick is refused.
     */
    private int maxCount;
    /**
     * May be null; every call site checks it first.
     */
    private PictureSelectAndCropMain.CallBack callBack;

    public PictureSelectAndCropAdapter(Context context, List<String> mDatas, int layoutId, String dirPath,
                                       boolean moreSelect, boolean selectImage, ArrayList<FileMsg> videos,
                                       boolean showFirst, int maxCount, PictureSelectAndCropMain.CallBack callBack) {
        this.context = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
        this.dirPath = dirPath;
        this.moreSelect = moreSelect;
        this.selectImage = selectImage;
        this.videos = videos;
        this.maxCount = maxCount;
        this.callBack = callBack;
        // Skipped for an empty list, which keeps get(0) from throwing. With dirPath "/a" and first
        // name "b.jpg", the callback receives "/a/b.jpg".
        if (showFirst && !mDatas.isEmpty() && callBack != null) {
            callBack.backFirstImage(dirPath + "/" + mDatas.get(0));
        }
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public String getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        // The full path is the key for both drawing and mSelectedImage, so selection is matched by
        // exact path string.
        final String path = dirPath + "/" + getItem(position);
        holder.setImageByUrl(R.id.id_item_image, path);

        // Visibility is set in both directions on every call so that a recycled convertView does
        // not keep the previous item's state.
        holder.getView(R.id.id_is_video_flag).setVisibility(selectImage ? View.GONE : View.VISIBLE);
        TextView videoTime = holder.getView(R.id.id_video_time);
        videoTime.setVisibility(selectImage ? View.GONE : View.VISIBLE);
        // Linear search by full path; the first match supplies the duration, so drawing a cell
        // costs one pass over videos.
        if (!selectImage && videos != null) {
            for (FileMsg fileMsg : videos) {
                if (path.equals(fileMsg.getFilePath())) {
                    videoTime.setText(fileMsg.getVideoTime());
                    break;
                }
            }
        }

        ImageView image = holder.getView(R.id.id_item_image);
        TextView positionText = holder.getView(R.id.selectPositionText);
        // The position in click order gives the shown number: with selection ["/a/x", "/a/y"], the
        // cell "/a/y" gets index 1 and shows "2".
        int index = mSelectedImage.indexOf(path);
        if (index >= 0) {
            holder.setImageResource(R.id.id_item_select, R.drawable.pictures_selected);
            // Selected cells are dimmed with a translucent black filter, which the else branch
            // removes again for reused cells.
            image.setColorFilter(Color.parseColor("#77000000"));
            positionText.setVisibility(moreSelect ? View.VISIBLE : View.GONE);
            positionText.setText(String.valueOf(index + 1));
        } else {
            holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            image.setColorFilter(null);
            positionText.setVisibility(View.GONE);
        }

        // A fresh listener is attached on every bind so that it captures this cell's path.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Removing a path shifts the indexes of later picks down, so their numbers drop by
                // one on the next redraw.
                if (mSelectedImage.contains(path)) {
                    mSelectedImage.remove(path);
                } else if (!moreSelect) {
                    mSelectedImage.clear();
                    mSelectedImage.add(path);
                } else if (mSelectedImage.size() >= maxCount) {
                    Toast.makeText(context, "最多选择" + maxCount + "张", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    mSelectedImage.add(path);
                }
                // A full redraw is needed because one change can renumber every other selected
                // cell.
                notifyDataSetChanged();
                if (callBack != null) {
                    callBack.backSetImage();
                }
            }
        });
        return holder.getConvertView();
    }

    /**
     * 是否有选中的文件
     */
    public boolean isSelected() {
        // True once at least one path is picked.
        return !mSelectedImage.isEmpty();
    }

    /**
     * 退出时清空选中
     */
    public void clearData() {
        // Redraws without calling backSetImage.
        mSelectedImage.clear();
        notifyDataSetChanged();
    }
}
