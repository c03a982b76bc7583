/*
 * Drives an action bar laid out inside an Activity. setActionBarView finds the bar's root layout.
 * The chainable setters then look up each child view inside that root on first use and cache it in
 * a public field. Every setter goes through initView, so setActionBarView must be called before
 * any of them. Some left-side setters fall back to a shared listener that finishes the Activity,
 * while right-side views get only the listeners passed in. Center text and center image clear each
 * other so only one shows content.
 */
package com.beltetor.solo.selfwidget;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.R;

public class CommonInnerActionBar {

    public RelativeLayout actionBar;
    public ImageView leftImage;
    public TextView leftText;
    public TextView rightText;
    public TextView rightText2;
    public ImageView rightImage;
    public TextView centerText;
    public ImageView centerImage;
    private Activity aty;
    /**
     * Default listener: it finishes the Activity when the cached leftImage or leftText is clicked
     * and ignores any other view. The views are compared by identity, so it matches only the
     * instances stored in these fields.
     */
    public OnClickListener onClickListener;

    public CommonInnerActionBar(Activity indexAty) {
        aty = indexAty;
        onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v == leftImage) {
                    aty.finish();
                } else if (v == leftText) {
                    aty.finish();
                }
            }
        };
    }

    /**
     * Must run before any setter, since initView searches inside actionBar. The resid must name a
     * RelativeLayout in the Activity's current content, or the cast throws ClassCastException.
     */
    public void setActionBarView(int resid) {
        actionBar = (RelativeLayout) aty.findViewById(resid);
    }

    /**
     * 设置左边的Image
     */
    public CommonInnerActionBar setLeftImage(Drawable bg) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageDrawable(bg);
        return this;
    }

    /**
     * 设置左边的Image
     */
    public CommonInnerActionBar setLeftImage(int bg, OnClickListener onlick) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setImageResource(bg);
        // A null listener falls back to the default one, so tapping the image finishes the
        // Activity.
        if (onlick != null) {
            leftImage.setOnClickListener(onlick);
        } else {
            leftImage.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置左边的Image
     */
    public CommonInnerActionBar setLeftImage(int bg) {
        leftImage = (ImageView) initView(R.id.iv_left_image, leftImage);
        leftImage.setOnClickListener(onClickListener);
        leftImage.setImageResource(bg);
        return this;
    }

    /**
     * 设置右边的Image
     */
    public CommonInnerActionBar setRightImage(int drawablebg) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(drawablebg);
        return this;
    }

    /**
     * 设置左边的Text
     */
    public CommonInnerActionBar setLeftText(String text, OnClickListener onlick) {
        leftText = (TextView) initView(R.id.tv_cancel, leftText);
        leftText.setText(text);
        // Same fallback as setLeftImage: with a null listener, tapping the text finishes the
        // Activity.
        if (onlick != null) {
            leftText.setOnClickListener(onlick);
        } else {
            leftText.setOnClickListener(onClickListener);
        }
        return this;
    }

    /**
     * 设置左边的Text
     */
    public CommonInnerActionBar setLeftText(String text) {
        // Only changes the text; any click listener set earlier stays in place.
        leftText = (TextView) initView(R.id.tv_cancel, leftText);
        leftText.setText(text);
        return this;
    }

    /**
     * 设置右边的Image
     */
    public CommonInnerActionBar setRightImage(Drawable drawablebg) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageDrawable(drawablebg);
        return this;
    }

    /**
     * 设置右边的Image
     */
    public CommonInnerActionBar setRightImage(int drawablebg, OnClickListener onClickListener) {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        rightImage.setImageResource(drawablebg);
        // Unlike the left-side setters, a null listener is passed straight through and removes any
        // earlier listener on the image.
        rightImage.setOnClickListener(onClickListener);
        return this;
    }

    public CommonInnerActionBar setRightSVGText(String text, OnClickListener listener) {
        rightText2 = (TextView) initView(R.id.iv_right_text_2, rightText2);
        rightText2.setText(text);
        rightText2.setVisibility(View.VISIBLE);
        if (listener != null) {
            // The listener goes on the enclosing container, not on rightText2, so taps anywhere in
            // the container trigger it. A null listener leaves the container's earlier listener
            // untouched.
            actionBar.findViewById(R.id.fl_rightTextContainer).setOnClickListener(listener);
        }
        return this;
    }

    /**
     * Also looks up and caches the view, so callers can get it before any setRightImage call.
     */
    public ImageView getRightImage() {
        rightImage = (ImageView) initView(R.id.iv_rigth_image, rightImage);
        return rightImage;
    }

    public CommonInnerActionBar setRightText(String text, OnClickListener listener) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        if (listener != null) {
            rightText.setOnClickListener(listener);
        }
        return this;
    }

    public CommonInnerActionBar setRightTextColor(int color) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        // color is a color resource id resolved through the application's resources, not a raw
        // ARGB value.
        rightText.setTextColor(AppActivityTracker.getApplication().getResources().getColor(color));
        return this;
    }

    public CommonInnerActionBar setCenterText(String text) {
        centerText = (TextView) initView(R.id.tv_center_text, centerText);
        // Resource id 0 clears the center image so the text shows alone; setCenterImage does the
        // reverse.
        if (centerImage != null) {
            centerImage.setImageResource(0);
        }
        centerText.setText(text);
        return this;
    }

    public CommonInnerActionBar setRightText(String text) {
        rightText = (TextView) initView(R.id.iv_rigth_text, rightText);
        rightText.setText(text);
        return this;
    }

    /**
     * Unlike getRightImage, does no lookup: it returns null until a right-text setter has run.
     */
    public TextView getRightText() {
        return rightText;
    }

    public CommonInnerActionBar setLeftTextOnClickListener(OnClickListener listener) {
        leftText = (TextView) initView(R.id.tv_cancel, leftText);
        leftText.setOnClickListener(listener);
        return this;
    }


    // Returns the cached view, or looks it up in the action bar on first use
    private View initView(int resid, View view) {
        // The cache is the field passed in. Callers assign the result back to it, so later calls
        // skip findViewById.
        if (view == null) {
            return actionBar.findViewById(resid);
        }

        return view;
    }

    public CommonInnerActionBar setCenterImage(int res) {
        // Empties the center text before showing the image.
        if (centerText != null) {
            centerText.setText("");
        }
        centerImage = (ImageView) initView(R.id.iv_center_image, centerImage);
        centerImage.setImageResource(res);
        return this;
    }

}
