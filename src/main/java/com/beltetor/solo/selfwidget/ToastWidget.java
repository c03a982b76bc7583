/*
 * Shows a custom toast built from the toastcustom_incpoint layout with an icon and a text, centred
 * on screen with a vertical offset and a floating animation from ToastHelper. The point-increase
 * variant uses a fixed icon and raises the toast by one sixth of the screen height. The SKU
 * variant takes any icon and stays exactly centred.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.utils.ToastHelper;

public class ToastWidget {

    public static void showIncPointToast(Context context, String toastText) {
        makeToast(context, toastText);
    }

    public static void showSkuPopToast(Context context, int iconResId, String toastText) {
        makeToast(context, iconResId, toastText, 0);
    }

    private static void makeToast(Context mContext, String toastText) {
        // A negative offset moves the toast up: on a 1200 px screen it sits 200 px above centre.
        makeToast(mContext, R.drawable.toastcustom_incpoint, toastText, -DisplayUtils.getScreenHeight() / 6);
    }

    private static void makeToast(Context mContext, int iconResId, String toastText, int offsetY) {
        Toast ty = new Toast(mContext);
        View v = LayoutInflater.from(mContext).inflate(R.layout.toastcustom_incpoint, null);
        ((ImageView) v.findViewById(R.id.toastIcon)).setImageResource(iconResId);
        ((TextView) v.findViewById(R.id.toastPoint)).setText(toastText);
        ty.setView(v);
        ty.setGravity(Gravity.CENTER, 0, offsetY);
        ToastHelper.setFloatingAnimation(ty);
        ty.show();
    }

}
