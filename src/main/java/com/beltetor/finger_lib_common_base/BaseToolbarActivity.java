/*
 * Base activity that replaces the support action bar's content with a custom header holding left
 * and right images and texts, a centre title and two frame slots. onCreate inflates the layout
 * chosen by getActionBarLayoutId, caches the child views, wires the left image to back navigation
 * and installs the layout as the action bar's custom view. The setters then change only those
 * cached views. The one-message and no-argument progress calls are replaced by this class's own
 * non-cancelable dialog, which hideProgress dismisses and discards along with the base dialogs.
 */
package com.beltetor.finger_lib_common_base;

import com.beltetor.finger_lib_common_base.R;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DimenRes;
import android.support.annotation.DrawableRes;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;

public class BaseToolbarActivity extends BaseActivity implements View.OnClickListener {

    protected View customView;

    private ImageView iv_left_image, iv_right_image;
    private TextView tv_center_text, tv_left_text, tv_right_text;
    private FrameLayout fl_center, fl_right;

    protected ActionBar actionBar;
    private Dialog loading;

    protected int getActionBarLayoutId() {
        return R.layout.actionbar_live;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each lookup below returns null if the layout lacks that id, and only the left image is
        // null-checked, so a setter that touches a missing view throws NullPointerException.
        customView = LayoutInflater.from(this).inflate(getActionBarLayoutId(), null);
        iv_left_image = (ImageView) customView.findViewById(R.id.iv_left_image);
        iv_right_image = (ImageView) customView.findViewById(R.id.iv_right_image);
        tv_center_text = (TextView) customView.findViewById(R.id.tv_center_text);
        tv_left_text = (TextView) customView.findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) customView.findViewById(R.id.tv_right_text);
        fl_center = (FrameLayout) customView.findViewById(R.id.fl_center);
        fl_right = (FrameLayout) customView.findViewById(R.id.fl_right);

        if (iv_left_image != null) {
            iv_left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        actionBar = getSupportActionBar();

        if (actionBar != null) {
            actionBar.setCustomView(customView);
            actionBar.setBackgroundDrawable(new ColorDrawable(DisplayUtils.getColorValue(R.color.actionBarBgColor)));
            actionBar.setElevation(0);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            actionBar.setDisplayShowCustomEnabled(true);
        }

        ((Toolbar)customView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Hook with no behaviour here.
     */
    public void onFullScreen(boolean isFullScreen) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void setCenterText(String title) {
        tv_center_text.setVisibility(View.VISIBLE);
        tv_center_text.setText(title);
    }

    public void setLeftImage(@DrawableRes int resId) {
        iv_left_image.setImageResource(resId);
    }

    public void setRightImage(@DrawableRes int resId, View.OnClickListener onClickListener) {
        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(resId);
        iv_right_image.setOnClickListener(onClickListener);
    }

    public void hidRightImage() {
        iv_right_image.setVisibility(View.GONE);
    }

    public void hidLeftImage() {
        iv_left_image.setVisibility(View.GONE);
    }

    /**
     * Only a view with no parent is added, and a view already attached elsewhere is ignored. Each
     * accepted call adds another child to the centre frame instead of replacing the previous one.
     */
    public void setCenterView(View customView) {
        if (customView.getParent() == null) {
            fl_center.setVisibility(View.VISIBLE);
            fl_center.addView(customView);
        }
    }

    public void setRightView(View customView) {
        if (customView.getParent() == null) {
            fl_right.setVisibility(View.VISIBLE);
            fl_right.addView(customView);
        }
    }

    /**
     * Hides the left image, so the text with the given listener takes the place of the
     * back-navigation image.
     */
    public void setLeftText(String title, View.OnClickListener onClickListener) {
        iv_left_image.setVisibility(View.GONE);
        tv_left_text.setText(title);
        tv_left_text.setOnClickListener(onClickListener);
    }

    public void setLeftTextColor(int color) {
        tv_left_text.setTextColor(color);
    }

    public void setRightText(String title, View.OnClickListener onClickListener) {
        tv_right_text.setText(title);
        tv_right_text.setOnClickListener(onClickListener);
    }

    public void setRightTextColor(int color) {
        tv_right_text.setTextColor(color);
    }

    public int getDimen(@DimenRes int dimenId) {
        return DisplayUtils.getDimensionPx(dimenId);
    }

    public int getColors(@ColorRes int colorRes) {
        return DisplayUtils.getColorValue(colorRes);
    }

    /**
     * Sends every given view's clicks to this activity's onClick, which does nothing unless a
     * subclass overrides it.
     */
    public void setOnClickListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    /**
     * The dialog cannot be cancelled by the user, and its message is set only when it is built.
     * Repeated calls before hiding keep the first message, while the first call after hideProgress
     * builds a new dialog with the new text.
     */
    @Override
    public void showProgress(String message) {
        if (!isCurrentActivityVisible) return;
        if (loading == null) {
            loading = new Dialog(this, R.style.customDialogTheme);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(R.layout.custom_loading_dialog);
            loading.setCanceledOnTouchOutside(false);
            loading.setCancelable(false);
            TextView msgView = (TextView) loading.findViewById(R.id.tv_dialog_message);
            msgView.setText(message);
        }
        loading.show();
    }

    @Override
    public void showProgress() {
        if (!isCurrentActivityVisible) return;
        // Passes a null message, so the base default text is not used on this path.
        showProgress(null);
    }

    /**
     * Dismisses the base dialogs, then dismisses and clears this class's own dialog so that the
     * next showProgress rebuilds it.
     */
    @Override
    public void hideProgress() {
        super.hideProgress();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    @Override
    public void onClick(View v) {

    }
}
