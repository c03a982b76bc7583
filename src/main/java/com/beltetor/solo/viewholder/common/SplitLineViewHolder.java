/*
 * Draws a thin horizontal divider whose thickness, side and top margins and color come from an
 * optional Config. A null Config, or a zero borderWidth, falls back to the dp_0_5 dimension and
 * the default split-line color. Color is applied in rising priority: the default resource or
 * colorResId, then the hex string. A non-empty string therefore wins over a resource id.
 */
package com.beltetor.solo.viewholder.common;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.ColorRes;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

@TuoViewHolderWithView(view = View.class)
public class SplitLineViewHolder extends BaseWaterfallViewHolder {


    private View splitLine;//分别线

    public SplitLineViewHolder(View viewSplite) {
        super(viewSplite);
        this.splitLine = viewSplite;
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        Config config = (Config) data;
        // The cast requires the view to sit in a RecyclerView. The params object is changed in
        // place, and no setLayoutParams call follows.
        RecyclerView.LayoutParams splitLineParams = (RecyclerView.LayoutParams) splitLine.getLayoutParams();
        if (config == null || config.borderWidth == 0) {
            splitLineParams.height = DisplayUtils.getDimensionPx(R.dimen.dp_0_5);
        } else {
            splitLineParams.height = config.borderWidth;
        }
        if (config != null) {
            // The bottom margin is always zero. With a null Config, the margins from the previous
            // bind stay as they were.
            splitLineParams.setMargins(config.paddingLeft, config.topMargin, config.paddingRight, 0);
        }
        if (config != null && config.colorResId != 0) {
            splitLine.setBackgroundResource(config.colorResId);
        } else {
            splitLine.setBackgroundResource(R.color.splitLineColor);
        }
        if (config != null && !StringUtils2.isEmpty(config.color)) {
            // Only a leading "0x" is expected. The first two characters are cut when it appears
            // anywhere, and the rest gets a "#" prefix, so "0x33FF0000" becomes "#33FF0000".
            // Color.parseColor throws IllegalArgumentException on malformed text.
            String finalColor = config.color.substring(config.color.contains("0x") ? 2 : 0);
            splitLine.setBackgroundColor(Color.parseColor("#" + finalColor));
        }
    }

    /**
     * Zero or null fields mean "use the default" in bindData. paddingLeft and paddingRight are
     * applied as left and right margins, not as padding.
     */
    public static class Config {
        public int paddingLeft;
        public int paddingRight;
        public int topMargin;
        public int borderWidth;
        public int colorResId;
        public String color;

        public Config() {
        }

        public Config(int borderWidth) {
            this.borderWidth = borderWidth;
        }

        public Config(int borderWidth, String color) {
            this.borderWidth = borderWidth;
            this.color = color;
        }

        public Config(int borderWidth, @ColorRes int colorResId) {
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
        }

        public Config(int paddingLeft, int paddingRight, int borderWidth, @ColorRes int colorResId) {
            this.paddingLeft = paddingLeft;
            this.paddingRight = paddingRight;
            this.borderWidth = borderWidth;
            this.colorResId = colorResId;
        }
    }
}
