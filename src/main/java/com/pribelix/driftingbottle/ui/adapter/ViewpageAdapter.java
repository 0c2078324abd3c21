/*
 * Feeds a list of Fragments to a ViewPager by index. The list is kept by reference, so adding or
 * removing fragments changes getCount, and the pager sees the new count only after it is notified
 * of the change.
 */
package com.pribelix.driftingbottle.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * ViewPager 的 Fragment 适配器
 */
public class ViewpageAdapter extends FragmentPagerAdapter {
    private final ArrayList<Fragment> list;

    public ViewpageAdapter(@NonNull FragmentManager fm, int behavior, ArrayList<Fragment> list) {
        super(fm, behavior);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
