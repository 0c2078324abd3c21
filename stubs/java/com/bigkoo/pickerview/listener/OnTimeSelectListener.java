// Replaces Android-PickerView's OnTimeSelectListener (com.bigkoo.pickerview.listener,
// "com.contrarywind:Android-PickerView"), which no registry serves here.
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

/**
 * Gets the date picked when the submit button is pressed; v is that button.
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
