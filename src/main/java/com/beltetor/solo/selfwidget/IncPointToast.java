package com.beltetor.solo.selfwidget;

import android.content.Context;

/**
 * Toast for points earned by an action. With points it shows the optional prefix followed by the
 * points message (a string resource taking the amount); without points only the prefix.
 */
public class IncPointToast {

    public static void showToast(Context context, int pointMessageResId, Long pointAmount, String prefix) {
        StringBuilder text = new StringBuilder();
        if (prefix != null) {
            text.append(prefix);
        }
        if (pointAmount != null && pointAmount > 0) {
            if (text.length() > 0) {
                text.append('\n');
            }
            text.append(context.getString(pointMessageResId, pointAmount));
        }
        if (text.length() > 0) {
            ToastWidget.showIncPointToast(context, text.toString());
        }
    }
}
