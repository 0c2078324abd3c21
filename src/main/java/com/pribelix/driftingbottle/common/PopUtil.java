/*
 * Shared helper that shows popup windows over an activity and keeps the open ones in a stack. The
 * getView variants inflate a layout into a full-screen popup, usually dimming the activity window
 * by animating its alpha from 1 to 0.6. getTargetView places a wrap-content popup beside a touch
 * point with no dimming. closePop removes and dismisses the newest popup and restores brightness.
 * Dismiss listeners restore it only for popups still listed, so each popup brightens the screen at
 * most once. A 100 ms lock rejects rapid repeat opens, and the last context passed is kept for
 * dimming and finishing.
 */
package com.pribelix.driftingbottle.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.PopupWindow;

import com.pribelix.driftingbottle.R;

import java.util.ArrayList;

/**
 * PopWindow通用样式的提取工具类
 */

public class PopUtil {
    /**
     * Lazily created singleton, so popList, context and the flags are shared by every caller.
     */
    private static PopUtil popUtil;

    /**
     * Used as a stack: the last element is the most recently shown popup and the one closePop
     * takes.
     */
    private ArrayList<PopupWindow> popList = new ArrayList<>();
    private Context context;
    /**
     * Tells closePop whether to restore brightness. It comes from the most recent show call, not
     * from the popup being closed, and closePop sets it back to true.
     */
    private boolean isBgLightAnim = true;
    /**
     * Set for 100 ms after each show call so that double taps open only one popup.
     */
    private boolean isDownTime;

    /**
     * 单例模式
     */
    public static PopUtil getInstance() {
        // Double-checked locking: the synchronized block is entered only while the instance is
        // still missing.
        if (popUtil == null) {
            synchronized (PopUtil.class) {
                if (popUtil == null) {
                    popUtil = new PopUtil();
                }
            }
        }
        return popUtil;
    }

    /**
     * 提取Window出现的动画
     *
     * @param flags flags[0]为点击外部是否可被取消
     * @return 载体View
     */
    @SuppressLint("ClickableViewAccessibility")
    public synchronized View getView(final Context context, int layout, final boolean... flags) {
        // The lock is set before the context checks, so a call that returns null still blocks
        // calls in the next 100 ms.
        if (isDownTime)
            return null;
        isDownTime = true;
        // A Handler created with no arguments uses the calling thread's Looper, so these methods
        // must run on a thread that has one, such as the main thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownTime = false;
            }
        }, 100);
        // The context is cast to Activity here and later, so it must be one.
        if (context == null || layout == 0 || ((Activity) context).isDestroyed()) return null;

        this.context = context;
        this.isBgLightAnim = true;
        screenLightAnim(1);
        View view = LayoutInflater.from(context).inflate(layout, null);
        // The popup is focusable and fills the screen, so its root view receives the touches
        // around the content.
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popList.add(popWin);
        // Turning off clipping lets the popup window extend past the screen bounds.
        popWin.setClippingEnabled(false);
        popWin.setAnimationStyle(R.style.popAnimationTranslate);
        popWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        //设置可以被取消
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // With no flags, or with flags[0] true, a touch that reaches the root view closes
                // the top popup. Otherwise the touch is consumed and the popup stays open.
                if (flags == null || flags.length == 0 || flags[0]) {
                    if (popWin != null && popWin.isShowing()) {
                        closePop();
                        return false;
                    }
                    return false;
                } else {
                    return true;
                }
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // closePop removes the window before dismissing it, so remove returns false here
                // and brightness is not restored twice. Only popups dismissed some other way, such
                // as by the back key, brighten the screen in this listener.
                if (popList.remove(popWin))
                    screenLightAnim(0);
            }
        });
        return view;
    }

    /**
     * 提取Window出现的动画
     *
     * @param layout    布局
     * @param flags     是否可消失
     * @param isLight   是否有光效
     * @param animStyle 动画
     * @return 载体View
     */
    @SuppressLint("ClickableViewAccessibility")
    public synchronized View getView(final Context context, int layout, final boolean flags,
                                     boolean isLight, int animStyle) {
        // The lock works as in the overload above.
        if (isDownTime)
            return null;
        isDownTime = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownTime = false;
            }
        }, 100);
        if (context == null || layout == 0 || ((Activity) context).isDestroyed()) return null;
        this.context = context;
        // This also sets what closePop will do for brightness, even when it later closes a
        // different popup.
        this.isBgLightAnim = isLight;
        if (isLight)
            screenLightAnim(1);
        View view = LayoutInflater.from(context).inflate(layout, null);
        final PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        popList.add(popWin);
        popWin.setClippingEnabled(false);
        // An animStyle of 0 keeps the PopupWindow's default animation.
        if (animStyle != 0)
            popWin.setAnimationStyle(animStyle);
        popWin.showAtLocation(((Activity) context).getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        //设置可以被取消
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (flags) {
                    if (popWin != null && popWin.isShowing()) {
                        closePop();
                        return false;
                    }
                    return false;
                } else {
                    return true;
                }
            }
        });
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Popups shown without dimming also skip the brightness restore when dismissed.
                if (popList.remove(popWin) && isLight)
                    screenLightAnim(0);
            }
        });
        return view;
    }

    /**
     * 提取Window出现的动画(相对于目标弹出)
     *
     * @return 载体View
     */
    @SuppressLint("ClickableViewAccessibility")
    public synchronized View getTargetView(final Context context, int layout, View parent, int clickX, int clickY) {
        if (isDownTime)
            return null;
        isDownTime = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                isDownTime = false;
            }
        }, 100);
        if (context == null || layout == 0 || ((Activity) context).isDestroyed()) return null;
        this.context = context;
        // No dimming is applied, so the next closePop must not brighten the screen.
        this.isBgLightAnim = false;
        int screenHeight = context.getResources().getDisplayMetrics().heightPixels;
        int screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        View view = LayoutInflater.from(context).inflate(layout, null);
        PopupWindow popWin = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popList.add(popWin);
        popWin.setAnimationStyle(R.style.popAnimTranAlpha);
        popWin.setBackgroundDrawable(new ColorDrawable());
        int[] location = new int[2];
        // Measuring before showing gives the popup's size, which the placement below needs.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        // The popup opens away from the nearer screen edge. For example, with screenHeight 2000,
        // clickY 1500 and height 300, y is 1200, so the popup's bottom sits at the touch point.
        if (clickY > screenHeight / 2) {
            location[1] = clickY - height;
        } else {
            location[1] = clickY;
        }
        if (clickX > screenWidth / 2) {
            location[0] = clickX - width;
        } else {
            location[0] = clickX;
        }
        // The popup is shifted 20 px right of the computed x in both cases.
        location[0] += 20;
        popWin.showAtLocation(parent, Gravity.TOP | Gravity.START, location[0], location[1]);
        popWin.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only list upkeep is needed here, because this popup never dimmed the screen.
                popList.remove(popWin);
            }
        });

        //设置可以被取消
        view.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Clearing the flag again covers a show call with dimming that ran after this
                // popup opened, so its close does not brighten the screen.
                isBgLightAnim = false;
                closePop();
                return false;
            }
        });
        return view;
    }

    /**
     * 关闭pop
     */
    public void closePop() {
        // Errors during dismissal are swallowed, and an empty stack does nothing.
        try {
            if (popList != null && popList.size() > 0) {
                final PopupWindow window = popList.get(popList.size() - 1);
                // Removing before dismissing makes the dismiss listener's remove return false, so
                // brightness is handled only here.
                popList.remove(window);
                window.dismiss();
                if (isBgLightAnim)
                    screenLightAnim(0);
                // Resetting to true makes the next close restore brightness unless a later show
                // call clears the flag.
                isBgLightAnim = true;
            }
        } catch (Exception e) {
        }
    }

    /**
     * 关闭pop及其上级pop界面
     */
    public void closePopAndActivity() {
        try {
            if (popList != null && popList.size() > 0) {
                final PopupWindow window = popList.get(popList.size() - 1);
                popList.remove(window);
                window.dismiss();
                // Brightness is restored whatever isBgLightAnim holds.
                screenLightAnim(0);
                // Finishing waits 300 ms, the same as the brightness animation's duration, and
                // applies to the last context passed to a show call.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ((Activity) context).finish();
                    }
                }, 300);
            }
        } catch (Exception e) {
        }
    }

    /**
     * 屏幕光照效果（开启、关闭）
     *
     * @param in 是进还是出（0为出，1为进）
     */
    private void screenLightAnim(int in) {
        // An in of 1 dims the window from alpha 1 to 0.6 over 300 ms, and any other value
        // brightens it from 0.6 to 1.
        ValueAnimator value = new ValueAnimator();
        value.setDuration(300);
        value.setInterpolator(new AccelerateDecelerateInterpolator());
        float start = 0.6f;
        float end = 1;
        if (in == 1) {
            start = 1;
            end = 0.6f;
        }
        value.setValues(PropertyValuesHolder.ofFloat("light", start, end));
        value.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue("light");
                // Each frame writes the alpha of the whole activity window of the stored context,
                // not of the popup.
                WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
                lp.alpha = value;
                ((Activity) context).getWindow().setAttributes(lp);
            }
        });
        value.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
            }
        });
        value.start();
    }
}
