/*
 * Lets the user pick a birthday with a date-only picker and returns it to the caller as an
 * EventBus MessageEvent. The current value arrives in the "key0" extra and is shown in
 * birthdayText. Tapping that text opens the picker, which writes the chosen date back as
 * yyyy-MM-dd. Done posts the text shown and closes the screen; it is hidden when the picked date
 * equals the starting value.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MeInfoModifyBirthdayBinding;
import com.pribelix.driftingbottle.util.StringUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class InfoModifyBirthdayActivity extends BaseActivity {


    private MeInfoModifyBirthdayBinding binding;
    /**
     * Starting birthday string from the intent; each picked date is compared with it to decide
     * whether Done is shown.
     */
    private String flag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeInfoModifyBirthdayBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        initData();
    }

    public void initData() {
        // Null if the caller passed no extra, and the emptiness check in the picker callback
        // covers that case.
        flag = getIntent().getStringExtra("key0");
        binding.birthdayText.setText(flag);

        binding.barTitle.setText("生日");
        binding.barRightText.setText("完成");

        //设置导航条控件点击监听
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barRight.setOnClickListener(this::onViewClicked);
        binding.birthdayText.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.barRight) {
            // Nothing is posted while the text is empty, so Done does nothing then.
            if (!StringUtils.isEmpty(binding.birthdayText.getText().toString())) {
                // Code 20 with position 3 carries the birthday; the name and sex screens post the
                // same code with positions 0 and 2.
                MessageEvent event = new MessageEvent(20);
                event.setPosition(3);
                event.setFlag(binding.birthdayText.getText().toString());
                EventBus.getDefault().post(event);
                finish();
            }
        } else if (id == R.id.birthdayText) {
            birthdaySelect();
        }
    }

    public void birthdaySelect() {
        TimePickerBuilder timePickerBuilder = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                try {
                    // Uses the same pattern as the starting value so the equals check below can
                    // match it. For example, starting at "1990-05-01" and picking that day again
                    // hides Done.
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    String time = format.format(date);
                    binding.birthdayText.setText(time);
                    if (!StringUtils.isEmpty(flag) && time.equals(flag)) {
                        binding.barRight.setVisibility(View.GONE);
                    } else {
                        binding.barRight.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                }
            }
        });
        // The six flags select year, month and day and leave out hour, minute and second; isCyclic
        // lets each wheel wrap around.
        timePickerBuilder.setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消").setSubmitText("确定")
                .setTitleSize(15)
                .setSubCalSize(15)
                .setTitleText("生日")
                .isCyclic(true)
                .setTitleColor(Color.WHITE)
                .setSubmitColor(Color.BLACK)
                .setCancelColor(Color.WHITE)
                .setTitleBgColor(getResources().getColor(R.color.white))
                .isDialog(false)
                .build()
                .show();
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
