// Replaces Android-PickerView's TimePickerView (com.bigkoo.pickerview.view,
// "com.contrarywind:Android-PickerView"), which no registry serves here: a title bar (cancel,
// title, submit) over one wheel per column chosen by the type, over the options' years, handing
// the chosen date to the listener on submit.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final String[] LABELS = {"年", "月", "日", "时", "分", "秒"};

    private final PickerOptions options;
    // one per column; null where the type hides the column
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private Dialog dialog;

    public TimePickerView(PickerOptions options) {
        this.options = options;
    }

    /**
     * Each call builds a new Dialog, and with isDialog false it is still a Dialog window moved to
     * the bottom, unlike the library, which then adds its view to the activity's decor view.
     */
    public void show() {
        Context context = options.context;
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        titleBar.setBackgroundColor(options.bgColorTitle);
        int padding = dp(12);
        TextView cancel = text(options.textContentCancel, options.textSizeSubmitCancel, options.textColorCancel);
        cancel.setPadding(padding, padding, padding, padding);
        TextView title = text(options.textContentTitle, options.textSizeTitle, options.textColorTitle);
        title.setGravity(Gravity.CENTER);
        TextView submit = text(options.textContentConfirm, options.textSizeSubmitCancel, options.textColorConfirm);
        submit.setPadding(padding, padding, padding, padding);
        titleBar.addView(cancel);
        titleBar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submit);
        root.addView(titleBar);

        LinearLayout wheelBar = new LinearLayout(context);
        wheelBar.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (i >= options.type.length || !options.type[i]) {
                continue;
            }
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            Calendar date = options.date;
            int[] range = i == 0 ? new int[]{options.startYear, options.endYear}
                    : new int[]{date.getActualMinimum(FIELDS[i]), date.getActualMaximum(FIELDS[i])};
            int offset = i == 1 ? 1 : 0;
            wheel.setMinValue(range[0] + offset);
            wheel.setMaxValue(range[1] + offset);
            wheel.setValue(date.get(FIELDS[i]) + offset);
            wheel.setWrapSelectorWheel(options.cyclic);
            wheels[i] = wheel;
            wheelBar.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            wheelBar.addView(text(LABELS[i], 15, Color.DKGRAY));
        }
        root.addView(wheelBar);

        // the day column follows the chosen year and month (28 to 31 days)
        NumberPicker.OnValueChangeListener monthChange = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (wheels[2] != null) {
                    wheels[2].setMaxValue(chosen().getActualMaximum(Calendar.DAY_OF_MONTH));
                    wheels[2].setWrapSelectorWheel(options.cyclic);
                }
            }
        };
        for (int i = 0; i < 2; i++) {
            if (wheels[i] != null) {
                wheels[i].setOnValueChangedListener(monthChange);
            }
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Calendar calendar = chosen();
                if (wheels[2] != null) {
                    calendar.set(Calendar.DAY_OF_MONTH, wheels[2].getValue());
                }
                options.timeSelectListener.onTimeSelect(calendar.getTime(), view);
                dialog.dismiss();
            }
        });

        dialog.setContentView(root);
        dialog.show();
        if (!options.isDialog) {
            Window window = dialog.getWindow();
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * The wheels' year, month and time on the 1st of the month; hidden columns keep the values of
     * the date the picker opened on.
     */
    private Calendar chosen() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        for (int i = 0; i < FIELDS.length; i++) {
            int value = wheels[i] != null ? wheels[i].getValue() - (i == 1 ? 1 : 0) : options.date.get(FIELDS[i]);
            calendar.set(FIELDS[i], i == 2 ? 1 : value);
        }
        return calendar;
    }

    private TextView text(String content, int sizeSp, int color) {
        TextView view = new TextView(options.context);
        view.setText(content);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        view.setTextColor(color);
        return view;
    }

    private int dp(float value) {
        return (int) (value * options.context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
