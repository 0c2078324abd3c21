/*
 * Serves a ViewPager from a list of ready-made views: instantiateItem attaches the view at a
 * position and returns it as the page key, isViewFromObject matches by identity, and destroyItem
 * detaches the view at that position again.
 */
package com.pribelix.driftingbottle.common.picturePreview.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

/**
 * des :图片预览的 adapter
 */
public class PicPreViewPageAdapter extends PagerAdapter {
    //ViewPager的数据源
    private ArrayList<View> viewLists;

    public PicPreViewPageAdapter() { this.viewLists = new ArrayList<>(); }

    /**
     * Keeps the caller's list itself rather than a copy, so the page count follows that list's
     * current size.
     */
    public PicPreViewPageAdapter(ArrayList<View> viewLists) {
        this.viewLists = viewLists;
    }

    @Override
    public int getCount() {
        return viewLists.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        container.addView(viewLists.get(position));
        return viewLists.get(position);
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView(viewLists.get(position));
    }
}
