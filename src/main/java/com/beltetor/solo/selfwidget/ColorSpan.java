/*
 * Styles a clickable text span from a config: the underline is always removed, and the color, size
 * and click handler apply only when set, so unset fields keep the paint's inherited values.
 */
package com.beltetor.solo.selfwidget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.utils.ColorSpanConfig;

public class ColorSpan extends ClickableSpan {

    private ColorSpanConfig config;

    public ColorSpan(ColorSpanConfig config) {
        super();

        this.config = config;
    }

    @Override
    public void onClick(View widget) {
        if (config.clickListener != null) {
            config.clickListener.onClick(widget);
        }
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
        if (config.color != null) {
            ds.setColor(DisplayUtils.getColorValue(config.context, config.color));
        }
        if (config.textSize != null) {
            // TextPaint sizes are in pixels, and intValue drops any fractional part.
            ds.setTextSize(config.textSize.intValue());
        }
    }
}
