package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.SliderLayout;

/**
 * Banner slider of the app. initSlider sets the app's defaults (plain transformer, dots centred at
 * the bottom, 5 s per slide); slides are added with addSlider and cycling starts with
 * startAutoCycle.
 */
public class SliderSelfLayout extends SliderLayout {

    private static final long DEFAULT_DURATION = 5000;

    public SliderSelfLayout(Context context) {
        super(context);
    }

    public SliderSelfLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SliderSelfLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void initSlider() {
        setPresetTransformer(Transformer.Default);
        setPresetIndicator(PresetIndicators.Center_Bottom);
        setDuration(DEFAULT_DURATION);
        stopAutoCycle();
    }
}
