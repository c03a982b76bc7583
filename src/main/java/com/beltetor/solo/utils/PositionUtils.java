/*
 * Returns the view's x,y offset within its window as a new two-int array.
 */
package com.beltetor.solo.utils;

import android.view.View;

/**
 * 获取控件的坐标
 *
 */
public class PositionUtils {

    public static int[] getPosition(View view) {
        int[] position = new int[2];
        view.getLocationInWindow(position);
        return position;
    }
}
