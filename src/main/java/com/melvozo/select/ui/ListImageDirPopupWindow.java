/*
 * Shows the album folders in a popup list. Each row shows a folder's name, its count followed by
 * "张" and its cover image. A tapped folder is handed to the OnImageDirSelected listener if one is
 * set. The popup does not dismiss itself, so the listener must do that if needed. The folder list
 * is held by reference and rows read it at draw time.
 */
package com.melvozo.select.ui;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.melvozo.select.R;
import com.melvozo.select.bean.ImageFloder;
import com.melvozo.select.util.ViewHolder;

import java.util.List;

/**
 * 相册文件夹列表弹窗，选中一个文件夹后回调 OnImageDirSelected
 */
public class ListImageDirPopupWindow extends PopupWindow {

    private ListView mListDir;
    private List<ImageFloder> mDatas;
    private OnImageDirSelected mImageDirSelected;

    public ListImageDirPopupWindow(int width, int height, List<ImageFloder> datas, View convertView) {
        // The final true makes the popup focusable, so it takes key and touch input while shown.
        super(convertView, width, height, true);
        this.mDatas = datas;
        // 有背景才能点外部关闭
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        // Together with the background set above, this lets a touch outside the popup close it.
        setOutsideTouchable(true);
        initViews(convertView);
    }

    private void initViews(View convertView) {
        // The popup's content view must contain a ListView with id id_list_dir.
        mListDir = convertView.findViewById(R.id.id_list_dir);
        mListDir.setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                return mDatas.size();
            }

            @Override
            public ImageFloder getItem(int position) {
                return mDatas.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows use the fixed layout picture_pop_list_dir_item and the context of the list.
                ViewHolder holder = ViewHolder.get(parent.getContext(), convertView, parent,
                        R.layout.picture_pop_list_dir_item, position);
                ImageFloder floder = getItem(position);
                holder.setText(R.id.id_dir_item_name, floder.getName());
                holder.setText(R.id.id_dir_item_count, floder.getCount() + "张");
                holder.setImageByUrl(R.id.id_dir_item_image, floder.getFirstImagePath());
                return holder.getConvertView();
            }
        });
        // position indexes mDatas directly, matching getItem in the adapter above.
        mListDir.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Without a listener, taps are ignored.
                if (mImageDirSelected != null) {
                    mImageDirSelected.selected(mDatas.get(position));
                }
            }
        });
    }

    public void setOnImageDirSelected(OnImageDirSelected mImageDirSelected) {
        this.mImageDirSelected = mImageDirSelected;
    }

    /**
     * 选择文件夹的回调
     */
    public interface OnImageDirSelected {
        /**
         * Receives the tapped ImageFloder itself, not a copy.
         */
        void selected(ImageFloder floder);
    }
}
