/*
 * Shows another user's profile under a transparent status bar, with a back button and a menu
 * button. The menu button opens a bottom dialog that leads to reporting the user. The user id
 * arrives in the "key0" extra and is handed to the profile view in initData. The same id is reused
 * when the report screen is opened.
 */
package com.pribelix.driftingbottle.ui.otherUserDetail;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.OtherUserDetailBinding;
import com.pribelix.driftingbottle.ui.report.ReportActivity;
import com.jude.utils.JUtils;

/**
 * 他人详情
 */
public class OtherUserDetailActivity extends BaseActivity {

    private OtherUserDetailBinding binding;
    private String userId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = OtherUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, Color.TRANSPARENT, true);
        // Lets the content draw under the status bar, which is why initData moves the bar buttons
        // down by the status bar height.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        initData();
        initEvent();
    }

    public void initData() {
        // Both buttons get a top margin equal to the status bar height so they sit below it.
        RelativeLayout.LayoutParams left = (RelativeLayout.LayoutParams) binding.barBack.getLayoutParams();
        binding.barBack.setLayoutParams(left);
        left.topMargin = JUtils.getStatusBarHeight();

        RelativeLayout.LayoutParams right = (RelativeLayout.LayoutParams) binding.barRight.getLayoutParams();
        binding.barRight.setLayoutParams(right);
        right.topMargin = JUtils.getStatusBarHeight();

        // getStringExtra returns null when the extra is absent, and that null is passed on to
        // setParam as it is.
        userId = getIntent().getStringExtra("key0");
        binding.otherUserDetailView.setParam(userId);
    }

    public void initEvent() {
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barRight.setOnClickListener(this::onViewClicked);
    }

    /**
     * One handler serves both buttons and dispatches on the view id.
     */
    public void onViewClicked(View view) {
        if (view.getId() == R.id.barBack) {
            finish();
        } else if (view.getId() == R.id.barRight) {
            popTool();
        }
    }

    //弹框
    public void popTool() {
        OtherUserDetailDialog dialog = new OtherUserDetailDialog(this, new OtherUserDetailDialog.Callback() {
            @Override
            public void getPosition(int position) {
                // 2 is the code the dialog sends for its report entry. The report screen opens
                // only if loginCheck passes, with "5" and the user id as its arguments.
                if (position == 2) {
                    if (appContext.loginCheck(OtherUserDetailActivity.this)) {
                        appContext.startActivity(ReportActivity.class, OtherUserDetailActivity.this, new String[]{"5", userId});
                    }
                }
            }
        });
        dialog.show();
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
