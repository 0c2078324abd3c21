/*
 * A bottom-sheet style dialog for another user's profile. Its report entry sends code 2 to its
 * Callback and then closes the dialog. The window size and position are set in initData after
 * onCreate inflates the layout.
 */
package com.pribelix.driftingbottle.ui.otherUserDetail;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.pribelix.driftingbottle.R;
import com.pribelix.driftingbottle.databinding.DialogOtherUserDetailBinding;

/**
 * 他人详情 - 弹框
 */
public class OtherUserDetailDialog extends Dialog {

    private DialogOtherUserDetailBinding binding;
    private Callback callback;

    /**
     * Only the Callback constructor stores a callback; dialogs built with the other two
     * constructors have none.
     */
    public OtherUserDetailDialog(Context context) {
        super(context, R.style.MyDialog);
    }

    public OtherUserDetailDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public OtherUserDetailDialog(Context context, Callback callback) {
        // Uses the BottomDialog style, unlike the MyDialog style of the one-argument constructor.
        super(context, R.style.BottomDialog);
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DialogOtherUserDetailBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        initData();
        initEvent();
    }

    public void initData() {
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // The dialog sits on the bottom edge, spans the full width and is as tall as its
            // content. A touch outside it or Back dismisses it.
            params.gravity = Gravity.CENTER | Gravity.BOTTOM;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
            this.setCanceledOnTouchOutside(true);
            this.setCancelable(true);
        }
    }

    public void initEvent() {
        binding.reportText.setOnClickListener(this::onViewClicked);
    }

    public void onViewClicked(View view) {
        if (view.getId() == R.id.reportText) {
            // The callback runs before dismiss, so the host can start the next screen while the
            // dialog closes.
            callback.getPosition(2);
            dismiss();
        }
    }

    /**
     * Receives an entry code; this dialog only ever sends 2, for the report entry.
     */
    public interface Callback {
        void getPosition(int position);
    }
}
