// Replaces Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure,
// "com.contrarywind:Android-PickerView"), which no registry serves here: the settings that
// TimePickerBuilder collects and TimePickerView reads.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    // columns shown: year, month, day, hour, minute, second
    public boolean[] type = new boolean[]{true, true, true, false, false, false};
    // the years shown (the app sets no range) and the date selected when the picker opens
    public int startYear = 1900;
    public int endYear = 2100;
    public Calendar date = Calendar.getInstance();
    public String textContentCancel = "取消";
    public String textContentConfirm = "确定";
    public String textContentTitle = "";
    public int textSizeTitle = 18;
    public int textSizeSubmitCancel = 17;
    public int textColorTitle = Color.BLACK;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public boolean cyclic;
    public boolean isDialog;
}
