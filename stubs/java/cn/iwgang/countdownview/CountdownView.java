// Replaces CountdownView (cn.iwgang.countdownview.CountdownView, "cn.iwgang:countdownview"), which
// no registry serves here: a view that counts down from the given milliseconds, shows the time
// left as [d天 ]HH:mm:ss and calls its end listener at zero.
package cn.iwgang.countdownview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Locale;

public class CountdownView extends TextView {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnCountdownEndListener onCountdownEndListener;
    // elapsedRealtime at which the count reaches zero; 0 while not counting.
    private long endTime;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long remain = endTime - SystemClock.elapsedRealtime();
            if (remain <= 0) {
                endTime = 0;
                showTime(0);
                if (onCountdownEndListener != null) {
                    onCountdownEndListener.onEnd(CountdownView.this);
                }
                return;
            }
            showTime(remain);
            // next tick when the shown second changes
            long delay = remain % 1000;
            handler.postDelayed(this, delay == 0 ? 1000 : delay);
        }
    };

    public CountdownView(Context context) {
        super(context);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountdownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Starts (or restarts) the count from millisecond; the first tick, and the end for a time
     * already up, come from the main looper, after the caller has set its listener.
     */
    public void start(long millisecond) {
        handler.removeCallbacks(tick);
        endTime = SystemClock.elapsedRealtime() + Math.max(0, millisecond);
        showTime(Math.max(0, millisecond));
        handler.post(tick);
    }

    public void setOnCountdownEndListener(OnCountdownEndListener onCountdownEndListener) {
        this.onCountdownEndListener = onCountdownEndListener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (endTime != 0) {
            handler.removeCallbacks(tick);
            handler.post(tick);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // A view off screen stops ticking; the end time stays, so coming back shows the right time.
        handler.removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    /**
     * Whole seconds rounded up, so 00:00:00 shows only when the count has ended.
     */
    private void showTime(long millisecond) {
        long seconds = (millisecond + 999) / 1000;
        long days = seconds / 86400;
        String time = String.format(Locale.US, "%02d:%02d:%02d", seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60);
        setText(days > 0 ? days + "天 " + time : time);
    }

    public interface OnCountdownEndListener {
        void onEnd(CountdownView cv);
    }
}
