package com.beltetor.solo.selfwidget;

import android.widget.RelativeLayout;

/**
 * One page of a first-use guide: an image placed with imageLayoutParams over a dimmed screen, and
 * optionally a clear (highlighted) area placed with highlightLayoutParams.
 */
public class GuideChildInfo {

    /**
     * Shape of the clear area: 0 rectangle (corners rounded by highlightRadius), 1 circle.
     */
    public static final int SHAPE_RECT = 0;
    public static final int SHAPE_CIRCLE = 1;

    public int imageResId;

    public RelativeLayout.LayoutParams imageLayoutParams;

    public int highlightShape = SHAPE_RECT;

    public int highlightRadius;

    public RelativeLayout.LayoutParams highlightLayoutParams;
}
