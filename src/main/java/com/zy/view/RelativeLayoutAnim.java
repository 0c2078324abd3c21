/*
 * Scales the layout to 95% on touch down and back to full size on up or cancel, each over 100 ms
 * through the view's property animator. The event then goes to RelativeLayout's normal handling,
 * so clicks still work.
 */
package com.zy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

/**
 * 按下时缩小、松开时恢复的 RelativeLayout，用作可点击的卡片
 */
public class RelativeLayoutAnim extends RelativeLayout {
    private static final float PRESS_SCALE = 0.95f;
    private static final long DURATION = 100;

    public RelativeLayoutAnim(Context context) {
        super(context);
    }

    public RelativeLayoutAnim(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RelativeLayoutAnim(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getActionMasked strips the pointer index, so a second finger (ACTION_POINTER_DOWN) falls
        // through without animating.
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                animate().scaleX(PRESS_SCALE).scaleY(PRESS_SCALE).setDuration(DURATION).start();
                break;
            case MotionEvent.ACTION_UP:
            // Cancel restores the scale like up does, so the card does not stay shrunk when a
            // parent such as a scrolling list takes the gesture.
            case MotionEvent.ACTION_CANCEL:
                animate().scaleX(1f).scaleY(1f).setDuration(DURATION).start();
                break;
        }
        // The UP that restores the scale arrives only if this returns true for DOWN, which
        // RelativeLayout does when the view is clickable.
        return super.onTouchEvent(event);
    }
}
