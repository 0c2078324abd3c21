/*
 * Lets the user choose male or female and returns the choice through EventBus. Tapping either row
 * records the choice in sexSelect and sexSelectStr, shows that row's marker and shows Done. Done
 * posts the label with position 2 and closes the screen, but only once a choice has been made. No
 * previous value is read, so sexSelect starts at 0 each time the screen opens.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MeInfoModifySexBinding;

import org.greenrobot.eventbus.EventBus;

public class InfoModifySexActivity extends BaseActivity {

    private MeInfoModifySexBinding binding;
    private int sexSelect = 0; //０不选择，１男，２女
    /**
     * Label sent as the event flag; it stays empty while sexSelect is 0.
     */
    private String sexSelectStr = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeInfoModifySexBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        initData();
        initEvent();
    }

    public void initData() {
        binding.barTitle.setText("性别");
        binding.barRightText.setText("完成");
    }

    public void initEvent() {
        //设置导航条控件点击监听
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barRight.setOnClickListener(this::onViewClicked);
        binding.manLinear.setOnClickListener(this::onViewClicked);
        binding.womanLinear.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.barRight) {
            // Guards against Done being pressed before any row is tapped.
            if (sexSelect != 0) {
                MessageEvent event = new MessageEvent(20);
                // Position 2 identifies the sex field for whoever handles code 20.
                event.setPosition(2);
                event.setFlag(sexSelectStr);
                EventBus.getDefault().post(event);
                finish();
            }
        } else if (id == R.id.manLinear) {
            sexSelect = 1;
            sexSelectStr = "男";
            // Only the chosen row's marker is visible; INVISIBLE keeps the other marker's layout
            // space.
            binding.manLineText.setVisibility(View.VISIBLE);
            binding.womanLineText.setVisibility(View.INVISIBLE);
            binding.barRight.setVisibility(View.VISIBLE);
        } else if (id == R.id.womanLinear) {
            sexSelect = 2;
            sexSelectStr = "女";
            binding.manLineText.setVisibility(View.INVISIBLE);
            binding.womanLineText.setVisibility(View.VISIBLE);
            binding.barRight.setVisibility(View.VISIBLE);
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
