/*
 * Caches an adapter row's inflated view and its child views, so each row is inflated once and each
 * child is looked up by id once. get either inflates a new row tagged with a new holder, or
 * recovers the holder from a recycled row's tag and updates its position. The setters find views
 * through getView and return the holder so calls can be chained. setImageByUrl hands image loading
 * to Glide.
 */
package com.melvozo.select.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.melvozo.select.R;

/**
 * 统一的viewHolder
 */
public class ViewHolder {
    private Context context;
    private View mConvertView;
    private int mPosition;
    /**
     * Maps view id to child view for this row only. Entries are filled lazily by getView.
     */
    private final SparseArray<View> mViews;

    private ViewHolder(Context context, ViewGroup parent, int layoutId, int position) {
        this.context = context;
        this.mPosition = position;
        this.mViews = new SparseArray<>();

        mConvertView = LayoutInflater.from(context).inflate(
                layoutId, parent, false);
        // The tag is how get finds this holder again when the row is recycled.
        mConvertView.setTag(this);
    }

    /**
     * @param context
     * @param convertView
     * @param parent
     * @param layoutId
     * @param position
     * @return
     */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId,
                                 int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId, position);
        }
        // convertView must have been created by this class, because its tag is cast straight to
        // ViewHolder.
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // Only the position changes on reuse. The cached child views stay valid because the
        // recycled row keeps the same layout.
        holder.mPosition = position;
        return holder;
    }

    public View getConvertView() {
        return mConvertView;
    }

    /**
     * The unchecked cast lets callers assign the result to any view type. A wrong type fails with
     * ClassCastException at the caller. An id missing from the layout caches null, so it is
     * searched again on the next call.
     */
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    /**
     * 设置文本
     * @param viewId
     * @param text
     * @return
     */
    public ViewHolder setText(int viewId, String text) {
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    /**
     *
     * @param viewId
     * @param resId
     * @return
     */
    public ViewHolder setImageResource(int viewId, int resId) {
        ImageView view = getView(viewId);
        view.setImageResource(resId);
        return this;
    }

    /**
     * 设置bitmap
     * @param viewId
     * @param bm
     * @return
     */
    public ViewHolder setImageBitmap(int viewId, Bitmap bm) {
        ImageView view = getView(viewId);
        view.setImageBitmap(bm);
        return this;
    }

    /**
     * 设置网络的路径
     * @param viewId
     * @param url
     * @return
     */
    public ViewHolder setImageByUrl(int viewId, String url) {
        // Each load is centre-cropped and resized to 400x400, the transformed result is cached on
        // disk, and pictures_no is shown if loading fails.
        RequestOptions options = new RequestOptions();
        options.centerCrop()
                .override(400, 400)
                //磁盘缓存策略
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                //错误时显示图片
                .error(R.drawable.pictures_no);
        // Glide.with(context) ties the request to that context's lifecycle. into() clears any
        // earlier request on the same ImageView, so a recycled row does not later show the old
        // image.
        Glide.with(context)
                //图片路径
                .load(url)
                //属性
                .apply(options)
                //控件
                .into((ImageView) getView(viewId));
        return this;
    }

    /**
     * 返回position
     * @return
     */
    public int getPosition() {
        return mPosition;
    }

}
