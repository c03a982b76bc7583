package com.beltetor.solo.selfwidget;

import android.widget.RelativeLayout;

/**
 * Guide page for TuoMaskGuideUtil: the image and its position, and the clear area
 * (transparentAreaType 0 rectangle, 1 circle).
 */
public class TuoMaskGuideChildDO {

    public int imgResId;

    public RelativeLayout.LayoutParams picLayoutParams;

    public int transparentAreaType;

    public RelativeLayout.LayoutParams transparentAreaParams;
}
