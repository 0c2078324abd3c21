/*
 * Dialog that inflates a layout into itself and stretches it to the screen width. Its context is
 * cast to Activity when closing and on the back key, so it must be an Activity. An optional
 * DialogInter hears back-key closes, and a flag can make the back key finish the host activity
 * instead.
 */
package com.pribelix.driftingbottle.common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.pribelix.driftingbottle.R;
import com.jude.utils.JUtils;

public class DialogUtil extends Dialog {
    private View view;
    private Context context;
    private boolean isBackKeyFinishMain;
    private DialogInter dialogInter;

    public DialogUtil(Context context, int layout) {
        super(context, R.style.MyDialog);
        this.context = context;
        this.view = View.inflate(context, layout, null);
    }

    public DialogUtil(Context context, int layout, int noBgColorChange) {
        super(context, R.style.DialogThemeNoBgColorChange);
        this.context = context;
        this.view = View.inflate(context, layout, null);
    }

    /**
     * This constructor inflates nothing, so view stays null and onCreate sets no content.
     */
    public DialogUtil(Context context) {
        super(context);
    }

    public void setIsCanceledOutside(boolean bo) {
        this.setCanceledOnTouchOutside(bo);
    }

    public void setBackKeyFinishMain() {
        this.isBackKeyFinishMain = true;
    }

    public void setDialogInter(DialogInter dialogInter) {
        this.dialogInter = dialogInter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no inflated layout, the caller must set the content itself.
        if (view == null) return;
        setContentView(view);
        // Layout params exist only once setContentView has attached the view, so this line must
        // come after it.
        view.getLayoutParams().width = JUtils.getScreenWidth();
    }

    /**
     * 获取View
     */
    public View getView() {
        return view;
    }

    /**
     * 关闭
     */
    public void closeDialog() {
        // Dismissing only while the host activity is still alive avoids touching a window that is
        // being torn down.
        if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
            this.dismiss();
        }
    }

    @Override
    public void onBackPressed() {
        // In this mode the back key finishes the host activity directly, and it neither calls
        // dialogInter nor runs the default dismiss.
        if (isBackKeyFinishMain) {
            ((Activity) context).finish();
        } else {
            if (dialogInter != null)
                dialogInter.dialogClose();
            super.onBackPressed();
        }
    }

    public interface DialogInter {
        void dialogClose();
    }
}
