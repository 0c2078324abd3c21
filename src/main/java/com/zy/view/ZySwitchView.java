/*
 * Two-state toggle made from an inflated layout, where a half-width thumb is pinned to the left or
 * right edge of a container, with a background swap plus translate and alpha animations. Each
 * constructor settles the starting state, from the defaultSelect XML attribute when attributes are
 * given, and setupView then inflates the layout and wires the click handler. A tap flips the state
 * through selectTrue or selectFalse and then tells the listener, if one is set. Calling those two
 * methods directly changes the state without telling the listener.
 */
package com.zy.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * @Description: 拖动按钮Switch滑动View
 */
public class ZySwitchView extends LinearLayout {
    private Context context;
    private RelativeLayout switchRel;
    private TextView selectBgText;
    /**
     * Set by setupView and then changed only by selectTrue and selectFalse; the click handler
     * reads it to choose which way to flip.
     */
    private boolean isSwitchSelect = false;
    private OnSelectListener selectListener;

    public ZySwitchView(Context context) {
        super(context);
        setupView(context, false);
    }

    public ZySwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // defaultSelect falls back to false when absent; the TypedArray is recycled right away
        // because only this boolean is kept.
        TypedArray t = context.obtainStyledAttributes(attrs,R.styleable.SwitchLayout);
        boolean boolSelect = t.getBoolean(R.styleable.SwitchLayout_defaultSelect,false);
        t.recycle();
        setupView(context,boolSelect);
    }

    public ZySwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray t = context.obtainStyledAttributes(attrs,R.styleable.SwitchLayout);
        boolean boolSelect = t.getBoolean(R.styleable.SwitchLayout_defaultSelect,false);
        t.recycle();
        setupView(context,boolSelect);
    }


    /**
     * init
     */
    private void setupView(Context context, boolean select) {
        isSwitchSelect = select;

        this.context = context;
        // Inflated without a parent, then added with MATCH_PARENT params so it fills this
        // LinearLayout.
        View rootView = View.inflate(context, R.layout.zy_switch_view, null);
        addView(rootView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        switchRel = (RelativeLayout) rootView.findViewById(R.id.switchRel);
        selectBgText = (TextView) rootView.findViewById(R.id.selectBgText);

        // Only the selected case needs work here; when false, the inflated layout is left as it is
        // and no animation runs at construction.
        if (select){
            selectTrue();
        }

        switchRel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener gets the new state, after the visual change has started, not the
                // state before the tap.
                if (isSwitchSelect) {
                    selectFalse();
                    if (selectListener != null) {
                        selectListener.getSwitchStatus(false, ZySwitchView.this);
                    }
                } else {
                    selectTrue();
                    if (selectListener != null) {
                        selectListener.getSwitchStatus(true, ZySwitchView.this);
                    }
                }
            }
        });
    }

    /**
     * 设置点击监听器
     */
    public void setOnListener(OnSelectListener selectListener) {
        // Passing null removes the listener; the click handler checks for null before each call.
        this.selectListener = selectListener;
    }

    /**
     * 按钮置为False状态
     */
    @SuppressWarnings("deprecation")
    public void selectFalse() {
        isSwitchSelect = false;
        // The thumb is half of 50dp wide and as tall as its parent; at density 2.0, dipToPx gives
        // 100 px, so the thumb is 50 px.
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dipToPx(context, 50) / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        param.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        selectBgText.setLayoutParams(param);
        Animation ta = AnimationUtils.loadAnimation(context, R.anim.switch_tran_left);
        selectBgText.startAnimation(ta);
        // Unchecked look: a bordered background and a fade-out on the whole container. selectTrue
        // uses the solid drawable and a fade-in instead.
        switchRel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.switch_bg_circle_solid_white_border_yellow));
        Animation aa = AnimationUtils.loadAnimation(context, R.anim.switch_alpha_out);
        switchRel.startAnimation(aa);
    }

    /**
     * 按钮置为True状态
     */
    @SuppressWarnings("deprecation")
    public void selectTrue() {
        isSwitchSelect = true;
        RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(dipToPx(context, 50) / 2, RelativeLayout.LayoutParams.MATCH_PARENT);
        // Same half-width thumb as in selectFalse, pinned to the right edge instead of the left.
        param.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        selectBgText.setLayoutParams(param);
        Animation ta = AnimationUtils.loadAnimation(context, R.anim.switch_tran_right);
        selectBgText.startAnimation(ta);
        switchRel.setBackgroundDrawable(context.getResources().getDrawable(R.drawable.switch_bg_circle_solid_yellow));
        Animation aa = AnimationUtils.loadAnimation(context, R.anim.switch_alpha_in);
        switchRel.startAnimation(aa);
    }

    /**
     * 获取按钮状态
     */
    public boolean getIsSelect() {
        return isSwitchSelect;
    }

    /**
     * change 'dip' dimen to 'px' dimen
     *
     * @param context
     *            context
     * @param dip
     *            dip dimen
     * @return px dimen
     */
    private static int dipToPx(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds to the nearest pixel; for example, 50dp at density
        // 0.75 is 37.5, and 38.0 truncates to 38.
        return (int) (dip * density + 0.5f);
    }

}
