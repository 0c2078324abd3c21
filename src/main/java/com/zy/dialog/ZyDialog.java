/*
 * Builds one AlertDialog in the constructor with a title, a message and two buttons. The positive
 * button is forwarded to onYesClick and the negative one to onNoClick of an optional listener.
 * showDialog only shows that prebuilt dialog.
 */
package com.zy.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 确认对话框：标题 title，说明 content，确定/取消两个按钮
 */
public class ZyDialog {
    private final AlertDialog dialog;

    public ZyDialog(Context context, String title, String content, String yesText, String noText, OnClickListener listener) {
        // Defaults to cancelable, so a touch outside or the back key closes the dialog without
        // calling either listener method.
        this(context, true, title, content, yesText, noText, listener);
    }

    /**
     * cancelable 为 false 时点外部和返回键都不关闭
     */
    public ZyDialog(Context context, boolean cancelable, String title, String content, String yesText, String noText,
                    final OnClickListener listener) {
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(content)
                .setCancelable(cancelable)
                .setPositiveButton(yesText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        // A null listener is allowed. The button then only closes the dialog,
                        // which AlertDialog does after any button click.
                        if (listener != null) listener.onYesClick();
                    }
                })
                .setNegativeButton(noText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        if (listener != null) listener.onNoClick();
                    }
                })
                .create();
    }

    public void showDialog() {
        dialog.show();
    }

    /**
     * Callback for the two buttons. Neither method is called when the dialog is cancelled.
     */
    public interface OnClickListener {
        void onYesClick();

        void onNoClick();
    }
}
