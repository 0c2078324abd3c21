/*
 * Screen holding two swipeable tabs: the tree-hole list (HoleListFrag) at index 0 and the
 * time-bottle list (TimeListFrag) at index 1. onCreate sets the layout and the status bar colour.
 * initData then builds the pager and selects the starting tab, and initEvent wires the back button
 * to finish the activity.
 */
package com.pribelix.driftingbottle.ui.me.bottleHoleTime;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.BottleHoleTimeBinding;
import com.pribelix.driftingbottle.ui.adapter.ViewpageAdapter;
import com.pribelix.driftingbottle.util.StringUtils;
import com.jude.utils.JUtils;

import java.util.ArrayList;

public class HoleTimeBottleActivity extends BaseActivity {

    private BottleHoleTimeBinding binding;
    private ArrayList<Fragment> fragList = new ArrayList<>();
    private ArrayList<String> titleList = new ArrayList<>();
    private int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = BottleHoleTimeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        initData();
        initEvent();
    }

    public void initData() {
        // The starting tab index arrives as the string extra "key0" and is turned into an int; 0
        // opens the tree-hole list and 1 the time-bottle list.
        position = StringUtils.getIntFromString(getIntent().getStringExtra("key0"));

        fragList.add(new HoleListFrag());
        fragList.add(new TimeListFrag());

        ViewpageAdapter adapter = new ViewpageAdapter(getSupportFragmentManager(), 0, fragList);
        binding.viewPager.setAdapter(adapter);
        titleList.add("树洞瓶");
        titleList.add("时光瓶");

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.viewPager.getLayoutParams();
        // The pager's top margin is set to the status bar height so its content starts below the
        // status bar.
        params.topMargin = JUtils.getStatusBarHeight();

        binding.viewPager.setCurrentItem(position);
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        if (v.getId() == R.id.barBack) {
            this.finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
