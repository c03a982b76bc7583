/*
 * Base activity that puts an inflated custom layout into the support action bar, exposes setters
 * for its left, center and right slots, and manages a modal loading dialog. onCreate inflates the
 * layout from getActionBarLayoutId, looks up the slot views, wires the left image to
 * onBackPressed, and installs the layout as the action bar content with the default home, title
 * and logo hidden. Subclasses call the setters after super.onCreate, because every setter uses
 * views found there. showProgress and hideProgress share the loading field, which holds the dialog
 * while it exists and is null otherwise.
 */
package com.beltetor.solo.live.widget;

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
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.TuoActivity;

public class LiveActionBar extends TuoActivity implements View.OnClickListener {
    protected ActionBar actionBar;
    protected View customView;
    private ImageView iv_left_image;
    private ImageView iv_right_image;
    private TextView tv_center_text;
    private TextView tv_left_text;
    private TextView tv_right_text;
    private FrameLayout fl_center;
    private FrameLayout fl_right;
    private Dialog loading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated with no parent; the action bar becomes its parent once setCustomView runs, and
        // the Toolbar cast at the end of onCreate relies on that.
        customView = LayoutInflater.from(this).inflate(getActionBarLayoutId(), null);
        iv_left_image = (ImageView) customView.findViewById(R.id.iv_left_image);
        iv_right_image = (ImageView) customView.findViewById(R.id.iv_right_image);
        tv_center_text = (TextView) customView.findViewById(R.id.tv_center_text);
        tv_left_text = (TextView) customView.findViewById(R.id.tv_left_text);
        tv_right_text = (TextView) customView.findViewById(R.id.tv_right_text);
        fl_center = (FrameLayout) customView.findViewById(R.id.fl_center);
        fl_right = (FrameLayout) customView.findViewById(R.id.fl_right);
        // A layout from an overridden getActionBarLayoutId may lack the left image, so the back
        // wiring is skipped when it is absent; the other setters do not check and need their view
        // present.
        if (iv_left_image != null) {
            iv_left_image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }

        // Null when the activity's theme gives no support action bar, in which case none of the
        // setup below runs.
        actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setCustomView(customView);
            actionBar.setBackgroundDrawable(new ColorDrawable(DisplayUtils.getColorValue(R.color.actionBarBgColor)));
            //去掉actionbar阴影
            actionBar.setElevation(0);
            actionBar.setHomeButtonEnabled(false);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayUseLogoEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
            // Custom display must be on or the view set above is not shown.
            actionBar.setDisplayShowCustomEnabled(true);
        }
        ((Toolbar) customView.getParent()).setContentInsetsAbsolute(0, 0);
    }

    /**
     * Subclasses override this to supply another layout; it must contain the ids looked up in
     * onCreate for every setter they use.
     */
    protected int getActionBarLayoutId() {
        return R.layout.actionbar_live;
    }

    @Override
    public void onBackPressed() {
        // The explicit finish closes the activity even if an inherited back handler does not.
        super.onBackPressed();
        finish();
    }

    public void setCenterText(String text) {
        // Made visible on each call, so the center text can start hidden in the layout.
        tv_center_text.setVisibility(View.VISIBLE);
        tv_center_text.setText(text);
    }

    public void setLeftImage(@DrawableRes int res) {
        iv_left_image.setImageResource(res);
    }

    /**
     * Shows the image and replaces any earlier listener; hidRightImage hides it again without
     * clearing the listener.
     */
    public void setRightImage(@DrawableRes int res, View.OnClickListener clickListener) {
        iv_right_image.setVisibility(View.VISIBLE);
        iv_right_image.setImageResource(res);
        iv_right_image.setOnClickListener(clickListener);
    }

    public void hidRightImage() {
        iv_right_image.setVisibility(View.GONE);
    }

    public void hidLeftImage() {
        iv_left_image.setVisibility(View.GONE);
    }

    /**
     * Adds only a view with no parent; a view already attached elsewhere is ignored without error.
     * Each accepted call adds another child, so repeated calls stack views in the center frame.
     */
    public void setCenterView(View centerView) {
        if (centerView.getParent() == null) {
            fl_center.setVisibility(View.VISIBLE);
            fl_center.addView(centerView);
        }
    }

    /**
     * Same rule as setCenterView, applied to the right frame.
     */
    public void setRightView(View rightView) {
        if (rightView.getParent() == null) {
            fl_right.setVisibility(View.VISIBLE);
            fl_right.addView(rightView);
        }
    }

    public void setLeftText(String text, View.OnClickListener clickListener) {
        // The left back image is hidden so the text takes its place; taps then go to the listener
        // given here instead of onBackPressed.
        iv_left_image.setVisibility(View.GONE);
        tv_left_text.setText(text);
        tv_left_text.setOnClickListener(clickListener);
    }

    /**
     * The argument goes to setTextColor unchanged, so it must be a resolved color value such as
     * getColors returns, not a resource id.
     */
    public void setLeftTextColor(int colorId) {
        tv_left_text.setTextColor(colorId);
    }

    public void setRightText(String text, View.OnClickListener clickListener) {
        tv_right_text.setText(text);
        tv_right_text.setOnClickListener(clickListener);
    }

    public void setRightTextColor(int colorId) {
        tv_right_text.setTextColor(colorId);
    }

    public int getDimen(@DimenRes int dimen) {
        return DisplayUtils.getDimensionPx(dimen);
    }

    public int getColors(@ColorRes int color) {
        return DisplayUtils.getColorValue(color);
    }

    /**
     * Each given view reports its clicks to this activity as listener; a null element throws.
     */
    public void setOnClickListener(View... views) {
        for (int i = 0; i < views.length; i++) {
            views[i].setOnClickListener(this);
        }
    }

    @Override
    public void showProgress(String message) {
        // Returns without creating or showing anything when the inherited visibility flag is
        // false, so this call never shows the dialog over a hidden activity.
        if (!isCurrentActivityVisible) {
            return;
        }
        // The message is applied only when the dialog is built; while an earlier dialog still
        // exists it is shown again with its old text. hideProgress clears the field so the next
        // call builds a fresh dialog with the new message.
        if (loading == null) {
            loading = new Dialog(this, R.style.customDialogTheme);
            loading.requestWindowFeature(Window.FEATURE_NO_TITLE);
            loading.setContentView(R.layout.custom_loading_dialog);
            loading.setCanceledOnTouchOutside(false);
            // Neither back nor outside taps close it; only hideProgress dismisses it.
            loading.setCancelable(false);
            ((TextView) loading.findViewById(R.id.tv_dialog_message)).setText(message);
        }
        loading.show();
    }

    @Override
    public void showProgress() {
        if (!isCurrentActivityVisible) {
            return;
        }
        // Passes a null message, so a dialog built here has empty text.
        showProgress(null);
    }

    @Override
    public void hideProgress() {
        // The superclass hides whatever progress it tracks before this dialog is dismissed and
        // dropped.
        super.hideProgress();
        if (loading != null) {
            loading.dismiss();
            loading = null;
        }
    }

    public void onFullScreen(boolean full) {

    }
}
