/*
 * Wraps a PopupWindow shown at the bottom of the activity's content view, with a translucent
 * colour background and resize-for-keyboard input mode. One constructor makes an empty popup as
 * wide as the screen whose content comes later through setView; the other inflates a layout at a
 * given size. The show methods do nothing while the popup is already showing, and dismiss does
 * nothing while it is hidden.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.PopupWindow;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

public class BasePopWindow {

    private Activity context;
    protected PopupWindow popupWindow;
    private int width;
    private int height;

    protected View contentView;

    private View defaultParentView;

    /**
     * Leaves the height to setHeightDp or setHeightPx and the content to setView.
     */
    public BasePopWindow(Activity context) {
        this.context = context;
        width = DisplayUtils.getScreenWidth();
        popupWindow = new PopupWindow(context);
        popupWindow.setWidth(width);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    public BasePopWindow(Activity context, int layoutRes, int width, int height) {
        this.context = context;
        contentView = LayoutInflater.from(context).inflate(layoutRes, null, false);
        this.width = width;
        // The final true makes the popup focusable so it can take key input, e.g. for text fields.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        init();
    }

    private void init() {
        // The anchor for every show variant without a parent argument is the activity's content
        // view, captured once here.
        defaultParentView = context.getWindow().getDecorView().findViewById(android.R.id.content);
        ColorDrawable colorDrawable = new ColorDrawable(DisplayUtils.getColorValue(R.color.percent5eblack));
        popupWindow.setBackgroundDrawable(colorDrawable);
    }

    public void setHeightDp(float heightDp) {
        this.height = DisplayUtils.dp2px(heightDp);
        popupWindow.setHeight(height);
    }

    public void setHeightPx(int height) {
        this.height = height;
        popupWindow.setHeight(height);
    }

    public void setWidthDp(float widthDp) {
        this.width = DisplayUtils.dp2px(widthDp);
        popupWindow.setWidth(width);
    }

    public void setWidthPx(int width) {
        this.width = width;
        popupWindow.setWidth(width);

    }

    protected void setView(AdapterView adapter) {
        popupWindow.setContentView(adapter);
    }

    protected void setView(View view) {
        popupWindow.setContentView(view);
    }

    public void show() {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, 0);
        }
    }

    /**
     * Shows first and then resizes to width x height at offset 0,0, because PopupWindow.update
     * only acts on a showing popup.
     */
    public void show(int width, int height) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, 0);
            popupWindow.update(0, 0, width, height);
        }
    }

    /**
     * Like show(int, int), but raised gravityY pixels from the bottom edge.
     */
    public void showAtLocation(int width, int height, int gravityY) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(defaultParentView, Gravity.BOTTOM, 0, gravityY);
            popupWindow.update(0, gravityY, width, height);
        }
    }

    public void showAtLocation(View defaultParentView, int pos, int x, int y) {
        if (popupWindow != null && !popupWindow.isShowing()) {
            popupWindow.showAtLocation(defaultParentView, pos, x, y);
        }
    }

    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (popupWindow != null) {
            return popupWindow.isShowing();
        }
        return false;
    }

    /**
     * Unlike the show methods, this has no showing check of its own.
     */
    public void update(int width, int height) {
        popupWindow.update(0, 0, width, height);
    }
}
