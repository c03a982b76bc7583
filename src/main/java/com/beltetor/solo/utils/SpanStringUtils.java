package com.beltetor.solo.utils;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

/**
 * 分段拼接带样式的文字：append 一段后，接着调用的样式方法只作用于这一段。
 * 例如 new SpanStringUtils().append("¥").textSize(20).append("99").textColor(red).create()。
 */
public class SpanStringUtils {

    private final SpannableStringBuilder builder = new SpannableStringBuilder();
    private int segmentStart = 0;

    public SpanStringUtils append(CharSequence text) {
        segmentStart = builder.length();
        builder.append(text == null ? "" : text);
        return this;
    }

    public SpanStringUtils append(String text) {
        return append((CharSequence) text);
    }

    public SpanStringUtils setForegroundColor(int color) {
        builder.setSpan(new ForegroundColorSpan(color), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanStringUtils textColor(int color) {
        return setForegroundColor(color);
    }

    /**
     * 字号，单位像素。
     */
    public SpanStringUtils textSize(int sizePx) {
        builder.setSpan(new AbsoluteSizeSpan(sizePx), segmentStart, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpannableStringBuilder create() {
        return builder;
    }

    public SpannableStringBuilder build() {
        return builder;
    }
}
