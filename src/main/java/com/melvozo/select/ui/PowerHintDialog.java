/*
 * Shows a yes/no confirmation dialog from the pic_power_dialog layout and reports the choice
 * through the nested OnClickListener. Text passed to the constructors is stored in fields and only
 * applied to the views in onCreate, so it takes effect when the dialog is first shown. Each button
 * calls the listener and then dismisses. A cancel by back key or outside touch is also routed to
 * onNoClick, so callers handle "no" and "cancelled" on one path.
 */
package com.melvozo.select.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.melvozo.select.R;

public class PowerHintDialog extends Dialog {
    private TextView okText, cancelText, titleText, messageText;
    private Context context;
    private OnClickListener onClickListener;
    private String titleStr, messageStr, yesStr, noStr;
    /**
     * Defaults to true, so only the seven-argument constructor can stop an outside touch from
     * cancelling the dialog.
     */
    private boolean cancelOutside=true;
    private int layoutRes;

    public PowerHintDialog(Context context) {
        super(context);
        this.context = context;
    }

    public PowerHintDialog(Context context, int layoutRes) {
        super(context);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    public PowerHintDialog(Context context, int themeResId, int layoutRes) {
        super(context, themeResId);
        this.context = context;
        this.layoutRes = layoutRes;
    }

    /**
     * Uses the pic_power_dialog_style theme. A null listener is accepted because every call on it
     * is null-checked.
     */
    public PowerHintDialog(Context context, String titleStr, String messageStr, String yesStr, String noStr,  OnClickListener onClickListener) {
        super(context, R.style.pic_power_dialog_style);
        this.context = context;
        this.titleStr=titleStr;
        this.messageStr = messageStr;
        this.yesStr = yesStr;
        this.noStr = noStr;
        this.onClickListener = onClickListener;
    }

    public PowerHintDialog(Context context, boolean cancelOutside, String titleStr, String messageStr, String yesStr, String noStr,  OnClickListener onClickListener) {
        super(context, R.style.pic_power_dialog_style);
        this.context = context;
        this.titleStr=titleStr;
        this.messageStr = messageStr;
        this.yesStr = yesStr;
        this.noStr = noStr;
        this.onClickListener = onClickListener;
        this.cancelOutside = cancelOutside;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pic_power_dialog);
        setCanceledOnTouchOutside(cancelOutside);
        // initView must run before initData and initEvent, since both dereference the TextViews it
        // looks up.
        initView();
        initData();
        initEvent();
        // A cancel by back key or outside touch is reported as onNoClick, the same as pressing the
        // cancel button.
        setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if(onClickListener!=null){
                    onClickListener.onNoClick();
                }
            }
        });
    }



    private void initView() {
        okText = findViewById(R.id.okText);
        cancelText = findViewById(R.id.cancelText);
        titleText = findViewById(R.id.titleText);
        messageText = findViewById(R.id.messageText);
    }

    private void initData() {
        // A null or empty title leaves whatever text the layout itself defines.
        if (!TextUtils.isEmpty(titleStr)) {
            titleText.setText(titleStr);
        }
        // An empty message hides its view with GONE so it takes no space, instead of leaving a
        // blank line.
        if (TextUtils.isEmpty(messageStr)) {
            messageText.setVisibility(View.GONE);
        } else {
            messageText.setText(messageStr);
        }
        // Button labels are checked only for null, so an empty string does blank the label, unlike
        // the title and message rules above.
        if (yesStr != null) {
            okText.setText(yesStr);
        }
        if (noStr != null) {
            cancelText.setText(noStr);
        }
    }

    private void initEvent() {
        okText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onYesClick();
                }
                // Dismiss does not fire the cancel listener, so a button click produces one
                // callback, not two.
                dismiss();
            }
        });
        cancelText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickListener != null) {
                    onClickListener.onNoClick();
                }
                dismiss();
            }
        });
    }

    /**
     * Returns this so a caller can create, show and keep the dialog in one expression, e.g. dialog
     * = new PowerHintDialog(...).showDialog().
     */
    public PowerHintDialog showDialog() {
        show();
        return this;
    }
    /**
     * Callback for the two outcomes. onNoClick covers both the cancel button and any cancel of the
     * dialog.
     */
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
