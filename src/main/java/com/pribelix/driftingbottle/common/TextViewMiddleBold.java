/*
 * TextView that turns on the paint's synthetic bold in each constructor, so text draws heavier
 * than regular weight without a bold typeface.
 */
package com.pribelix.driftingbottle.common;

import android.content.Context;
import android.text.TextPaint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewMiddleBold extends androidx.appcompat.widget.AppCompatTextView {
    public TextViewMiddleBold(Context context) {
        super(context);
        // Each constructor sets the flag itself because each one calls a different super
        // constructor.
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);//中度加粗
    }

    public TextViewMiddleBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);//中度加粗
    }

    public TextViewMiddleBold(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TextPaint tp = getPaint();
        tp.setFakeBoldText(true);//中度加粗
    }
}
