/*
 * Shows a full-width notice pinned to the top of the screen, using the pic_power_top_dialog layout
 * and the hintTopDialog theme. It has only a title and a message and no buttons. The only event it
 * reports is a cancel, which calls onNoClick. Text stored by the constructors is applied in
 * onCreate, after the window has been moved to the top.
 */
package com.melvozo.select.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.melvozo.select.R;

public class PowerHintTopDialog extends Dialog {
    private TextView titleText, messageText;
    private Context context;
    private OnClickListener onClickListener;
    private String titleStr, messageStr, yesStr, noStr;
    /**
     * Stays true unless the five-argument constructor sets it. With false, an outside touch no
     * longer cancels the dialog.
     */
    private boolean cancelOutside = true;
    private int layoutRes;

    public PowerHintTopDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PowerHintTopDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public PowerHintTopDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * yesStr and noStr stay null here because this dialog has no buttons to label.
     */
    public PowerHintTopDialog(Context context, String titleStr, String messageStr, OnClickListener onClickListener) {
        super(context, R.style.hintTopDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        this.onClickListener = onClickListener;
    }

    public PowerHintTopDialog(Context context, boolean cancelOutside, String titleStr, String messageStr, OnClickListener onClickListener) {
        super(context, R.style.hintTopDialog);
        this.context = context;
        this.titleStr = titleStr;
        this.messageStr = messageStr;
        this.onClickListener = onClickListener;
        this.cancelOutside = cancelOutside;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_power_top_dialog);
        // getWindow can return null for a Dialog, hence the check. TOP gravity with MATCH_PARENT
        // width makes the dialog span the top edge, with its height set by its content.
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wlp = window.getAttributes();
            wlp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            wlp.width = WindowManager.LayoutParams.MATCH_PARENT;
            wlp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(wlp);
        }
        setCanceledOnTouchOutside(cancelOutside);
        initView();
        initData();
        initEvent();
        // onYesClick is never called by this class, so a cancel is the only event the listener
        // receives.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (onClickListener != null) {
                    onClickListener.onNoClick();
                }
            }
        });
    }



    private void initView() {
        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
    }

    private void initData() {
        // Same rules as the centred dialog: an empty title keeps the layout's text, and an empty
        // message is hidden with GONE.
        if (!TextUtils.isEmpty(titleStr)) {
            titleText.setText(titleStr);
        }
        if (TextUtils.isEmpty(messageStr)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(messageStr);
        }
    }

    /**
     * Unlike PowerHintDialog.showDialog, this returns nothing, so keep the constructed instance if
     * you need to dismiss it later.
     */
    public void showDialog() {
        show();
    }

    private void initEvent() {
    }
    public interface OnClickListener {
        /**
         * 点击是触发
         */
        void onYesClick();

        /**
         * 点击否触发
         */
        void onNoClick();
    }

}
