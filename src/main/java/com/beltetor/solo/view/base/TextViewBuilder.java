/*
 * Fluent helper that configures a TextView, either a new one created for a Context or an existing
 * one passed in, and hands it back from build. Each setter changes the view at once and returns
 * the builder, so calls chain and a later call overrides an earlier one that touches the same
 * property; build returns that same view instance.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

public class TextViewBuilder {

    private TextView view;

    public TextViewBuilder(Context context) {
        this.view = new TextView(context);
    }

    public TextViewBuilder(TextView view) {
        this.view = view;
    }

    public TextViewBuilder setText(CharSequence text) {
        view.setText(text);
        return this;
    }

    /**
     * Takes a color resource id, not a color value; it is resolved against the view's own context.
     */
    public TextViewBuilder setTextColorRes(@ColorRes int textColorRes) {
        view.setTextColor(DisplayUtilDoNotUseEverAgin.getColor(view.getContext(), textColorRes));
        return this;
    }

    /**
     * The size is in scaled pixels, so it follows the user's font-size setting.
     */
    public TextViewBuilder setTextSizeSp(int textSizeSp) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
        return this;
    }

    public TextViewBuilder setBackgroundRes(@DrawableRes int drawableRes) {
        view.setBackgroundResource(drawableRes);
        return this;
    }

    public TextViewBuilder setBackgroundDrawable(Drawable drawable) {
        view.setBackground(drawable);
        return this;
    }

    /**
     * Builds a new GradientDrawable with the radius converted from dp to pixels and the color
     * resolved from the resource id, replacing any background set earlier.
     */
    public TextViewBuilder setRoundedBackground(int radiusDp, @ColorRes int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setCornerRadius(DisplayUtilDoNotUseEverAgin.dp2px(view.getContext(), radiusDp));
        drawable.setColor(DisplayUtilDoNotUseEverAgin.getColor(view.getContext(), color));
        view.setBackground(drawable);
        return this;
    }

    /**
     * Applies 10dp left and right and 5dp top and bottom, each converted to pixels for the screen
     * density.
     */
    public TextViewBuilder setDefaultPadding() {
        int pd_v = DisplayUtilDoNotUseEverAgin.dp2px(view.getContext(), 5.0F);
        int pd_h = DisplayUtilDoNotUseEverAgin.dp2px(view.getContext(), 10.0F);
        view.setPadding(pd_h, pd_v, pd_h, pd_v);
        return this;
    }

    /**
     * Passes the 2dp value as left and right padding and the 3dp value as top and bottom, after
     * converting both to pixels.
     */
    public TextViewBuilder setSmallPadding() {
        int pd_v = DisplayUtilDoNotUseEverAgin.dp2px(view.getContext(), 2.0F);
        int pd_h = DisplayUtilDoNotUseEverAgin.dp2px(view.getContext(), 3.0F);
        view.setPadding(pd_v, pd_h, pd_v, pd_h);
        return this;
    }

    public TextViewBuilder centerText() {
        view.setGravity(Gravity.CENTER);
        return this;
    }

    /**
     * The boxed Float is unboxed when passed to the view, so a null argument throws.
     */
    public TextViewBuilder setAlpha(Float alpha) {
        view.setAlpha(alpha);
        return this;
    }

    public TextView build() {
        return view;
    }
}
