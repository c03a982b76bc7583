/*
 * A text span that only turns underlining off on the paint, leaving other styling unchanged.
 */
package com.beltetor.solo.plugin.live.room.widget;

import android.text.TextPaint;
import android.text.style.UnderlineSpan;

/**
 * 去掉下划线
 */

public class NoUnderlineSpan extends UnderlineSpan {
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setUnderlineText(false);
    }
}
