/*
 * Edits the nickname and sends it back as an EventBus MessageEvent. initEvent attaches the text
 * watcher before initData fills in the current name from the "key0" extra. Because of that order,
 * the initial setText already passes through the watcher, which updates the character count and
 * hides Done when the field is empty. Done posts the text with position 0 and closes the screen.
 */
package com.pribelix.driftingbottle.ui.me.infoModify;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.been.eventBusMessage.MessageEvent;
import com.pribelix.driftingbottle.common.BaseActivity;
import com.pribelix.driftingbottle.databinding.MeInfoModifyNameBinding;
import com.pribelix.driftingbottle.util.StringUtils;

import org.greenrobot.eventbus.EventBus;

public class InfoModifyNameActivity extends BaseActivity {

    private MeInfoModifyNameBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MeInfoModifyNameBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        appContext.setStatusBarColor(this, ContextCompat.getColor(this, R.color.bg_color), false);

        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);

        // Must run before initData so the watcher sees the initial text.
        initEvent();
        initData();
    }

    public void initData() {
        String name = getIntent().getStringExtra("key0");
        binding.editText.setText(name);

        binding.barTitle.setText("昵称");
        binding.barRightText.setText("完成");

        // Caps typed input at 15 characters; the filter is set after setText, so a longer starting
        // name is not cut.
        binding.editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        binding.countText.setText(binding.editText.length() + "字");
    }

    public void initEvent() {
        binding.editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int count, int after) {
                // The count follows the current length, e.g. "12字" for twelve characters.
                binding.countText.setText(binding.editText.length() + "字");
                if (StringUtils.isEmpty(binding.editText.getText().toString())) {
                    binding.barRight.setVisibility(View.GONE);
                } else {
                    // Visibility is changed only when Done was not already visible.
                    if (binding.barRight.getVisibility() != View.VISIBLE) {
                        binding.barRight.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        //设置导航条控件点击监听
        binding.barBack.setOnClickListener(this::onViewClicked);
        binding.barRight.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.barBack) {
            finish();
        } else if (id == R.id.barRight) {
            // Empty text posts nothing, which matches the hidden Done button.
            if (!StringUtils.isEmpty(binding.editText.getText().toString())) {
                MessageEvent event = new MessageEvent(20);
                // Position 0 marks the event as the nickname.
                event.setPosition(0);
                event.setFlag(binding.editText.getText().toString());
                EventBus.getDefault().post(event);
                finish();
            }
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
