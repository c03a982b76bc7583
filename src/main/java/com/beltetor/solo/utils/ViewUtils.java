/*
 * Wraps View.getLocationInWindow so that callers get back a new two-element array holding x and
 * then y.
 */
package com.beltetor.solo.utils;

import android.view.View;

public class ViewUtils {

    /**
     * 获取view在窗口中的坐标
     * @param view 目标view
     * @return 坐标数组，依次为x、y
     */
    public static int[] getLocationInWindow(View view) {
        int[] location = new int[2];
        view.getLocationInWindow(location);
        return location;
    }
}
