package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;

/**
 * 屏幕尺寸和资源换算（应用上下文），实际计算由 DisplayUtils 完成。
 */
public class ScreenUtils {

    public static int dpToPx(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int dp2px(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int toPx(float dp) {
        return DisplayUtils.dp2px(dp);
    }

    public static int pxToDp(float px) {
        return DisplayUtils.px2dp(AppActivityTracker.getApplication(), px);
    }

    public static int getScreenWidth() {
        return DisplayUtils.getScreenWidth();
    }

    public static int getScreenHeight() {
        return DisplayUtils.getScreenHeight();
    }

    public static float getScreenRatio() {
        return DisplayUtils.getScreenRatio();
    }

    public static int getStatusBarHeight() {
        return DisplayUtils.getStatusBarHeight();
    }

    public static int getColor(int colorRes) {
        return DisplayUtils.getColorValue(colorRes);
    }

    public static int getDimensionPixelSize(int dimenRes) {
        return DisplayUtils.getDimensionPx(dimenRes);
    }

    public static int getDimensionPx(int dimenRes) {
        return DisplayUtils.getDimensionPx(dimenRes);
    }

    public static int getDimenPx(int dimenRes) {
        return DisplayUtils.getDimensionPx(dimenRes);
    }

    public static int dimenToPx(int dimenRes) {
        return DisplayUtils.getDimensionPx(dimenRes);
    }

    /**
     * 系统 actionBarSize 的像素高度。
     */
    public static int getActionBarHeight() {
        TypedArray array = AppActivityTracker.getApplication().getTheme()
                .obtainStyledAttributes(new int[]{android.R.attr.actionBarSize});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }

    /**
     * 文字在 textSize（像素）下的宽度；singleLine 为 true 时不超过屏幕宽度。
     */
    public static int getTextWidth(Context context, String text, float textSize, boolean singleLine) {
        Paint paint = new Paint();
        paint.setTextSize(textSize);
        int width = (int) Math.ceil(paint.measureText(text == null ? "" : text));
        return singleLine ? Math.min(width, getScreenWidth()) : width;
    }

    /**
     * 训练海报高度：全屏宽度下 720:400 的比例。
     */
    public static int getPosterHeight() {
        return (int) (getScreenWidth() / 720f * 400f);
    }

    /**
     * 话题头图高度：全屏宽度下 640:300 的比例。
     */
    public static int getActivityTopicPicHeight() {
        return DisplayUtils.getScaledHeight300();
    }

    /**
     * 当前页面是否有刘海（Android 9 及以上读取系统的 DisplayCutout）。
     */
    public static boolean isNotchScreen() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return false;
        }
        Activity activity = com.beltetor.solo.ActivityStack.getTop();
        if (activity == null) {
            return false;
        }
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        if (insets == null) {
            return false;
        }
        DisplayCutout cutout = insets.getDisplayCutout();
        return cutout != null && !cutout.getBoundingRects().isEmpty();
    }
}
