/*
 * Callback receiving the switch's new state and the switch view after each tap.
 */
package com.zy.view;

import android.view.View;

/**
 * @Description: 选项按钮点击回调
 */
public interface OnSelectListener {
    public void getSwitchStatus(boolean isCheck, View switchView);
}
