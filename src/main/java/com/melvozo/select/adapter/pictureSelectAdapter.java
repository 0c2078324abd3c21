/*
 * Shows a grid of FileMsg items, and select() turns taps into picks. A cell shows the video flag
 * and duration when fileType is 1. Picked paths go into the static mSelectedImage in tap order,
 * and selectVideoCount counts the videos among them. Because the list is static, every instance
 * shares it. Each constructor replaces it with a new empty list, so creating an adapter drops any
 * earlier picks. After each accepted tap the grid is redrawn and callBack.backSetImage runs.
 * reloadListView swaps the files shown while keeping the picks; clearData empties both.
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
 * 相册选择器的图片/视频网格
 * 点击一格选中或取消；选中的路径按选择顺序放在 mSelectedImage
 */
public class pictureSelectAdapter extends BaseAdapter {

    /**
     * 选中的文件路径（按选择顺序）
     */
    public static List<String> mSelectedImage = new ArrayList<>();

    private Context context;
    /**
     * Held by reference: reloadListView and clearData change this same list, so the list passed to
     * the constructor changes with them.
     */
    private ArrayList<FileMsg> mDatas;
    private int layoutId;
    /**
     * 是否可以多选
     */
    private boolean moreSelect;
    /**
     * 是否可以图片和视频混合选择
     */
    private boolean mixSelect;
    /**
     * Limit on the total number of picks, images and videos together.
     */
    private int maxCount;
    /**
     * 可选视频数量
     */
    private int videoCount;
    /**
     * 已选视频数量
     */
    private int selectVideoCount;
    /**
     * May be null; it is checked before each call.
     */
    private PictureSelectAndCropMain.CallBack callBack;

    public pictureSelectAdapter(Context context, ArrayList<FileMsg> mDatas, int layoutId, boolean moreSelect,
                                boolean mixSelect, int maxCount, int videoCount, PictureSelectAndCropMain.CallBack callBack) {
        this.context = context;
        this.mDatas = mDatas;
        this.layoutId = layoutId;
        this.moreSelect = moreSelect;
        this.mixSelect = mixSelect;
        this.maxCount = maxCount;
        this.videoCount = videoCount;
        this.callBack = callBack;
        // 新的选择器从空的选择开始
        mSelectedImage = new ArrayList<>();
    }

    @Override
    public int getCount() {
        return mDatas.size();
    }

    @Override
    public FileMsg getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = ViewHolder.get(context, convertView, parent, layoutId, position);
        final FileMsg fileMsg = getItem(position);
        // The path is the selection key, so two FileMsg objects with the same path count as one
        // pick.
        String path = fileMsg.getFilePath();
        holder.setImageByUrl(R.id.id_item_image, path);

        // 视频标识和时长
        boolean isVideo = fileMsg.getFileType() == 1;
        // Set in both directions on every bind so that a recycled cell does not keep a video flag
        // or time.
        holder.getView(R.id.id_is_video_flag).setVisibility(isVideo ? View.VISIBLE : View.GONE);
        TextView videoTime = holder.getView(R.id.id_video_time);
        videoTime.setVisibility(isVideo ? View.VISIBLE : View.GONE);
        if (isVideo) {
            videoTime.setText(fileMsg.getVideoTime());
        }

        // 选中状态：选中图标、选择序号、图片变暗
        ImageView image = holder.getView(R.id.id_item_image);
        TextView positionText = holder.getView(R.id.selectPositionText);
        // Example: with picks ["/p/1", "/p/2", "/p/3"], cell "/p/3" has index 2 and shows "3" in
        // multi-select mode.
        int index = mSelectedImage.indexOf(path);
        if (index >= 0) {
            holder.setImageResource(R.id.id_item_select, R.drawable.pictures_selected);
            image.setColorFilter(Color.parseColor("#77000000"));
            if (moreSelect) {
                positionText.setVisibility(View.VISIBLE);
                positionText.setText(String.valueOf(index + 1));
            } else {
                positionText.setVisibility(View.GONE);
            }
        } else {
            holder.setImageResource(R.id.id_item_select, R.drawable.picture_unselected);
            image.setColorFilter(null);
            positionText.setVisibility(View.GONE);
        }

        // The listener captures this cell's FileMsg; select does the rest.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                select(fileMsg);
            }
        });
        return holder.getConvertView();
    }

    /**
     * 选中或取消一个文件
     */
    private void select(FileMsg fileMsg) {
        // The checks run in order: deselect, single-select replace, then the total limit, the mix
        // rule and the video limit. The first check that rejects shows a toast and returns with no
        // redraw or callback.
        String path = fileMsg.getFilePath();
        boolean isVideo = fileMsg.getFileType() == 1;
        if (mSelectedImage.contains(path)) {
            mSelectedImage.remove(path);
            // Only video removals lower the counter, which keeps it equal to the number of picked
            // items with fileType 1.
            if (isVideo) {
                selectVideoCount--;
            }
        } else if (!moreSelect) {
            // 单选：换成这一个
            mSelectedImage.clear();
            mSelectedImage.add(path);
            // The counter is set to the one new pick's type, since the selection now holds only
            // that item.
            selectVideoCount = isVideo ? 1 : 0;
        } else {
            // Checked first, so at the total limit even a tap of the wrong type gets the count
            // message.
            if (mSelectedImage.size() >= maxCount) {
                Toast.makeText(context, "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
                return;
            }
            // When mixing is off, a new item must match the kind already picked. Example: two
            // images picked (selectVideoCount 0) and a video tapped gives (false) != (true), so it
            // is refused. GIFs (type 2) count as non-video and can join images.
            if (!mixSelect && !mSelectedImage.isEmpty() && (selectVideoCount > 0) != isVideo) {
                Toast.makeText(context, "图片和视频不能同时选择", Toast.LENGTH_SHORT).show();
                return;
            }
            // This limit is applied only in multi-select mode; single-select mode never checks
            // videoCount.
            if (isVideo && selectVideoCount >= videoCount) {
                Toast.makeText(context, "最多选择" + videoCount + "个视频", Toast.LENGTH_SHORT).show();
                return;
            }
            mSelectedImage.add(path);
            if (isVideo) {
                selectVideoCount++;
            }
        }
        notifyDataSetChanged();
        if (callBack != null) {
            callBack.backSetImage();
        }
    }

    /**
     * 是否有选中的文件
     */
    public boolean isSelected() {
        return !mSelectedImage.isEmpty();
    }

    /**
     * 换成另一组文件（全部、视频或某个文件夹），选中的保留
     */
    public void reloadListView(ArrayList<FileMsg> list) {
        // If list is mDatas itself, clear() would also empty list before addAll, losing every
        // item, so the copy is skipped.
        if (list != mDatas) {
            mDatas.clear();
            mDatas.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * 退出时清空数据和选中
     */
    public void clearData() {
        // The counter is reset together with the list so that both stay consistent.
        mDatas.clear();
        mSelectedImage.clear();
        selectVideoCount = 0;
        notifyDataSetChanged();
    }
}
