/*
 * Draws a divider band that also carries centered 13sp text, configured by an optional Config.
 * Height comes from borderWidth, or from the dp_0_5 dimension when it is zero or the Config is
 * null, and a positive explicit height then overrides it. Background falls back to the split-line
 * color and text color to color_1 when the Config gives no resource. Margins and text are touched
 * only when a Config is present.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = TextView.class)
public class SplitTextViewHolder extends BaseWaterfallViewHolder {

    private TextView splitLineText;

    public SplitTextViewHolder(View viewSplite) {
        super(viewSplite);
        splitLineText = (TextView) viewSplite;
        splitLineText.setGravity(Gravity.CENTER);
        splitLineText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        // The cast requires the view to sit in a RecyclerView, and the params are changed in
        // place.
        RecyclerView.LayoutParams splitLineParams = (RecyclerView.LayoutParams) splitLineText.getLayoutParams();
        if (config == null || config.borderWidth == 0) {
            splitLineParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_0_5);
        } else {
            splitLineParams.height = config.borderWidth;
        }
        if (config != null) {
            // The bottom margin is always zero; a null Config leaves the previous margins.
            splitLineParams.setMargins(config.paddingLeft, config.topMargin, config.paddingRight, 0);
        }
        if (config != null && config.colorResId != 0) {
            splitLineText.setBackgroundResource(config.colorResId);
        } else {
            splitLineText.setBackgroundResource(R.color.splitLineColor);
        }

        // textColorResId is a color resource id resolved through getColorValue; zero means the
        // default color_1.
        if (config != null && config.textColorResId != 0) {
            splitLineText.setTextColor(DisplayUtils.getColorValue(config.textColorResId));
        } else {
            splitLineText.setTextColor(DisplayUtils.getColorValue(R.color.color_1));
        }
        if (config != null) {
            // With a null Config the text from the previous binding stays on the recycled view.
            splitLineText.setText(config.text);
        }
        // This runs after the borderWidth branch and overrides it. For example, Config("More", 40)
        // first gets the dp_0_5 height because borderWidth is 0, then ends at 40. getLayoutParams
        // returns the same params object changed above.
        if (config != null && config.height > 0) {
            splitLineText.getLayoutParams().height = config.height;
        }
    }

    /**
     * Fields default to 0, which bindData reads as "use the default". text defaults to "" so the
     * row is blank rather than null.
     */
    public static class Config {
        public String text = "";
        public int paddingLeft;
        public int paddingRight;
        public int topMargin;
        public int borderWidth;
        public int colorResId;
        public int textColorResId;
        public int height;

        public Config() {
        }

        public Config(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, String text) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.text = text;
        }

        public Config(int borderWidth, @ColorRes int colorResId, String text) {
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
            this.text = text;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, @ColorRes int colorResId, String text) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
            this.text = text;
        }

        public Config(String text, int height) {
            this.text = text;
            this.height = height;
        }

        /**
         * bgResId is stored as colorResId, so it drives the background resource in bindData.
         */
        public Config(String text, int height, int bgResId, int textColorResId) {
            this.text = text;
            this.height = height;
            this.colorResId = bgResId;
            this.textColorResId = textColorResId;
        }
    }
}
