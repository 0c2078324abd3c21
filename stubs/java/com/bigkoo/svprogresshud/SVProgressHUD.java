// Replaces SVProgressHUD (com.bigkoo.svprogresshud.SVProgressHUD, "com.bigkoo:svprogresshud"),
// which no registry serves here: a progress box laid over the activity's content. showWithStatus
// stays until the next show; info, success and error show a mark with the status and dismiss
// themselves.
package com.bigkoo.svprogresshud;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class SVProgressHUD {
    private static final long DISMISS_DELAY = 1500;

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };
    private FrameLayout overlay;
    private ProgressBar progressBar;
    private TextView markText;
    private TextView statusText;

    public SVProgressHUD(Context context) {
        this.context = context;
    }

    public void showWithStatus(String status) {
        show(null, status);
    }

    public void showInfoWithStatus(String status) {
        show("!", status);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void showSuccessWithStatus(String status) {
        show("✓", status);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void showErrorWithStatus(String status) {
        show("✕", status);
        handler.postDelayed(dismissRunnable, DISMISS_DELAY);
    }

    public void dismiss() {
        handler.removeCallbacks(dismissRunnable);
        if (overlay != null && overlay.getParent() != null) {
            ((ViewGroup) overlay.getParent()).removeView(overlay);
        }
    }

    /**
     * mark null shows the spinning progress bar instead of a mark.
     */
    private void show(String mark, String status) {
        handler.removeCallbacks(dismissRunnable);
        if (overlay == null) {
            createViews();
        }
        progressBar.setVisibility(mark == null ? View.VISIBLE : View.GONE);
        markText.setVisibility(mark == null ? View.GONE : View.VISIBLE);
        // The marks are plain text characters in this stub, where the library shows image icons.
        markText.setText(mark);
        statusText.setText(status);
        if (overlay.getParent() == null) {
            ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
            content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        overlay.bringToFront();
    }

    private void createViews() {
        // The overlay takes the touches so the screen under it can't be used while it shows.
        overlay = new FrameLayout(context);
        overlay.setClickable(true);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        int padding = dp(20);
        box.setPadding(padding, padding, padding, padding);
        box.setMinimumWidth(dp(100));
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(dp(8));
        box.setBackground(background);

        progressBar = new ProgressBar(context);
        box.addView(progressBar);

        markText = new TextView(context);
        markText.setTextColor(Color.WHITE);
        markText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 30);
        box.addView(markText);

        statusText = new TextView(context);
        statusText.setTextColor(Color.WHITE);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        statusText.setGravity(Gravity.CENTER);
        statusText.setPadding(0, dp(8), 0, 0);
        box.addView(statusText);

        overlay.addView(box, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
