/*
 * Base activity that, on creation, runs the router service's injection on itself, gives the status
 * bar a white background with dark icons where the platform allows, and locks the screen to
 * portrait.
 */
package com.beltetor.instrument.dictionary.base;

import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.beltetor.finger_lib_common_base.ServiceManager;
import com.beltetor.library.util.DisplayUtils;

public class FingerBaseAppCompatActivity extends AppCompatActivity {

    /**
     * 设置状态栏颜色
     *
     * @param inIntimateMode 为true时给状态栏加上浅色模式标志（深色文字）
     */
    public void setStatusBarColor(@ColorRes int color, boolean inIntimateMode) {
        // Below API 21 nothing changes; on API 21 and 22 a light-mode request leaves the bar as it
        // is.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            if (inIntimateMode && Build.VERSION.SDK_INT >= 23) {
                // OR-ing keeps the decor view's other system UI flags while adding the light
                // status bar flag.
                int vis = window.getDecorView().getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                window.getDecorView().setSystemUiVisibility(vis);
            } else if (inIntimateMode && Build.VERSION.SDK_INT >= 21) {
                // There is no light status bar flag before API 23, so the default status bar color
                // is kept to leave the white icons readable.
                return;
            }
            // The window must draw system bar backgrounds for setStatusBarColor to show; the color
            // resource id is passed through DisplayUtils.getColorValue first.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(DisplayUtils.getColorValue(this, color));
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ServiceManager.getInstance().getRouterService().inject(this);
        setStatusBarColor(android.R.color.white, true);
        //强制竖屏
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
