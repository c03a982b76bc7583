package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Countdown that shows only the seconds left, for example "4s".
 */
public class AnticlockwiseOnlySecond extends Anticlockwise {

    public AnticlockwiseOnlySecond(Context context) {
        super(context);
    }

    public AnticlockwiseOnlySecond(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected String formatTime(long millis) {
        return ((millis + 999) / 1000) + "s";
    }
}
