/*
 * Converts dp and sp to pixels, reads and caches screen and bar sizes, and measures text by laying
 * out a throwaway TextView. Cached sizes live in static fields where 0 means "not yet computed".
 * The first nonzero result is kept for the process, and later calls return it even if the display
 * changes.
 */
package com.beltetor.solo.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.beltetor.solo.R;

import java.lang.reflect.Method;

public class DisplayUtil {

    private static int screenWidth;
    private static int statusBarHeight;
    private static int screenHeight;
    private static int actionBarHegiht;
    private static int bannerHeight;
    private static int actionBarTitleSize;
    private static float userDetailRefreshRatio;
    private static boolean hasLodadedSmartbar;
    private static boolean hasSmartbar;

    /**
     * Scales by the display density, so 10dp at density 2.0 gives 20. The result is rounded to the
     * nearest pixel.
     */
    public static int dp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dipValue, metrics));
    }

    /**
     * Same as dp2px, but the SP unit also applies the user's font scale.
     */
    public static int sp2px(Context context, float dipValue) {
        DisplayMetrics metrics = context.getApplicationContext().getResources().getDisplayMetrics();
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dipValue, metrics));
    }

    public static int getScreenWidth(Context context) {
        if (screenWidth == 0) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            screenWidth = metrics.widthPixels;
        }

        return screenWidth;
    }

    /**
     * Uses the top edge of the window's visible frame. If that is still 0, nothing is cached and
     * the next call measures again.
     */
    public static int getStatusBarHeight(Activity activity) {
        if (statusBarHeight == 0) {
            Rect frame = new Rect();
            activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
            statusBarHeight = frame.top;
        }

        return statusBarHeight;
    }

    /**
     * The answer is computed once and then served from the cache flagged by hasLodadedSmartbar. A
     * static Build.hasSmartBar method is tried by reflection, and any failure leaves false. After
     * that, the device names mx2, mx and m9 override the result.
     */
    public static boolean hasSmartBar(){
        if(hasLodadedSmartbar){
            return hasSmartbar;
        }
        try {
            Method method = Class.forName("android.os.Build").getMethod("hasSmartBar");
            hasSmartbar = ((Boolean)method.invoke(null)).booleanValue();
        } catch (Exception e) {
        }
        if(Build.DEVICE.equals("mx2")){
            hasSmartbar = true;
        }else if(Build.DEVICE.equals("mx") || Build.DEVICE.equals("m9")){
            hasSmartbar = false;
        }
        hasLodadedSmartbar = true;
        return hasSmartbar;
    }

    public static int getScreenHeight(Context context) {
        if (screenHeight == 0) {
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            Display display = wm.getDefaultDisplay();
            DisplayMetrics metrics = new DisplayMetrics();
            display.getMetrics(metrics);
            screenHeight = metrics.heightPixels;
        }

        return screenHeight;
    }

    public static int getBannerHeight(Context context) {
        if (bannerHeight == 0) {
            // Applies a 640:300 ratio to the screen width. For example, a 1080px width gives
            // 1080/640*300 = 506.25, truncated to 506.
            bannerHeight = (int) ((getScreenWidth(context) * 1.0f / 640.0f) * 300.0f);
        }
        return bannerHeight;
    }

    public static int getRecommendPicHeight(Context context) {
        // Shares the bannerHeight cache and formula with getBannerHeight, so both always return
        // the same value.
        if (bannerHeight == 0) {
            bannerHeight = (int) ((getScreenWidth(context) * 1.0f / 640.0f) * 300.0f);
        }
        return bannerHeight;
    }

    public static int getActionBarHeight(Context context) {
        if (actionBarHegiht == 0) {
            // Caches the pixel size of R.dimen.banner_height in the action bar field.
            actionBarHegiht = context.getApplicationContext().getResources().getDimensionPixelSize(R.dimen.banner_height);
        }
        return actionBarHegiht;
    }

    public static int getTextMeasureHeight(Context context, String content, int textSizeResId) {
        // Converts the dimension resource to a float pixel size and measures the text as
        // multi-line.
        return getTextMeasureHeight(context, content, 1.0f*context.getApplicationContext().getResources().getDimensionPixelSize(textSizeResId));
    }

    public static int getTextMeasureHeight(Context context, String content, float textSizeFloatPixelValue, boolean isSingleLine) {
        TextView textview = new TextView(context);
        textview.setText(content);
        textview.setSingleLine(isSingleLine);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloatPixelValue);

        // AT_MOST the screen width lets the text wrap at that width, while an UNSPECIFIED height
        // lets it grow. The measured height therefore includes every wrapped line.
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.getScreenWidth(context), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);

        textview.measure(widthMeasureSpec, heightMeasureSpec);

        return textview.getMeasuredHeight();
    }

    public static int getTextMeasureHeight(Context context, String content, float textSizeFloatPixelValue) {
        return getTextMeasureHeight(context, content, textSizeFloatPixelValue, false);
    }

    public static int getTextMeasureWidth(Context context, String content, float textSizeFloatPixelValue, int padding) {
        TextView textview = new TextView(context);
        textview.setText(content);
        // The same padding is applied to all four sides, so the measured width includes it twice
        // horizontally, within the screen-width limit.
        textview.setPadding(padding, padding, padding, padding);
        textview.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeFloatPixelValue);

        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(DisplayUtil.getScreenWidth(context), View.MeasureSpec.AT_MOST);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textview.measure(widthMeasureSpec, heightMeasureSpec);

        return textview.getMeasuredWidth();
    }

    public static int getDimensionPixelSize(Context context, int deminsionResId){
        return context.getApplicationContext().getResources().getDimensionPixelSize(deminsionResId);
    }

    public static int getColor(Context context, int colorId){
        return context.getApplicationContext().getResources().getColor(colorId);
    }

    public static float getScreenRate(Context context){
        // Divides height by width, e.g. 1920/1080 ≈ 1.78. The float cast applies to the height
        // before dividing, so this is not integer division.
        return (float) getScreenHeight(context)/getScreenWidth(context);
    }

}
