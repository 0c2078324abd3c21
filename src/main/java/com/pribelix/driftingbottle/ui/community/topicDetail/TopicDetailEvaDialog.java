/*
 * Shows a dialog pinned to the bottom of the screen with two tappable text views, copyText and
 * reportText, and passes the choice to a Callback as a number before closing. onCreate inflates
 * the binding first, then initData sizes the window and initEvent sends both clicks to
 * onViewClicked, so both helpers need the binding to exist before they run.
 */
package com.pribelix.driftingbottle.ui.community.topicDetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.databinding.DialogTopicDetailEvaBinding;

public class TopicDetailEvaDialog extends Dialog {
    private DialogTopicDetailEvaBinding binding;
    private Callback callback;

    public TopicDetailEvaDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public TopicDetailEvaDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Only this constructor sets callback and uses the BottomDialog style; the other two use
     * MyDialog or a theme the caller supplies.
     */
    public TopicDetailEvaDialog(Context context, Callback callback) {
        super(context, R.style.BottomDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogTopicDetailEvaBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        Window window = this.getWindow();
        if (window != null) {
            // These attributes are changed after setContentView; they pin the dialog to the bottom
            // edge, make it the full width of the screen and only as tall as its content.
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;//设置重力
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
            this.setCanceledOnTouchOutside(true);//外部点击取消
            this.setCancelable(true);
        }
    }

    public void initEvent() {
        binding.copyText.setOnClickListener(this::onViewClicked);
        binding.reportText.setOnClickListener(this::onViewClicked);
    }

    /**
     * With the other constructors callback stays null, and a tap only closes the dialog.
     */
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.copyText) {
            if (callback != null)
                callback.getPosition(1);
            dismiss();
        } else if (id == R.id.reportText) {
            if (callback != null)
                callback.getPosition(2);
            dismiss();
        }
    }

    /**
     * getPosition receives 1 for copyText and 2 for reportText.
     */
    public interface Callback {
        void getPosition(int position);
    }
}
