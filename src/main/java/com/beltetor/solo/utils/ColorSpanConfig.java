package com.beltetor.solo.utils;

import android.content.Context;
import android.view.View;

/**
 * 一段文字 [start, end) 的颜色、字号（像素）和点击事件，由 selfwidget.ColorSpan 使用；为 null 的项不改变。
 */
public class ColorSpanConfig {

    public Context context;
    public int start;
    public int end;
    /** 颜色资源 id */
    public Integer color;
    /** 字号，单位像素 */
    public Integer textSize;
    public View.OnClickListener clickListener;

    public ColorSpanConfig(Context context, int start, int end, Integer color) {
        this.context = context;
        this.start = start;
        this.end = end;
        this.color = color;
    }

    public ColorSpanConfig(Context context, int start, int end, Integer color, Integer textSize) {
        this(context, start, end, color);
        this.textSize = textSize;
    }

    public ColorSpanConfig(Context context, int start, int end, Integer color, View.OnClickListener clickListener) {
        this(context, start, end, color);
        this.clickListener = clickListener;
    }
}
