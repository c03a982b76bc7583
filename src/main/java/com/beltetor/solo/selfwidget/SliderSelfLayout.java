package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;

import com.daimajia.slider.library.SliderLayout;
import com.daimajia.slider.library.SliderTypes.BaseSliderView;
import com.daimajia.slider.library.Tricks.ViewPagerEx;

/**
 * Banner slider of the app. initSlider sets the app's defaults (plain transformer, dots centred at
 * the bottom, 5 s per slide); slides are added with addSlider and cycling starts with
 * startAutoCycle. With setDisableSwipeRecycle(true) the slides no longer run round: a swipe past
 * the last (or before the first) slide is taken back, and page listeners added afterwards hear
 * the real slide index (0..count-1) instead of the pager's running position.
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

    private boolean disableSwipeRecycle;
    private int sliderCount;

    public void setDisableSwipeRecycle(boolean disableSwipeRecycle) {
        this.disableSwipeRecycle = disableSwipeRecycle;
        if (disableSwipeRecycle) {
            stopAutoCycle();
        }
    }

    @Override
    public <T extends BaseSliderView> void addSlider(T slider) {
        super.addSlider(slider);
        sliderCount++;
    }

    @Override
    public void removeAllSliders() {
        super.removeAllSliders();
        sliderCount = 0;
    }

    @Override
    public void removeSliderAt(int position) {
        super.removeSliderAt(position);
        if (sliderCount > 0) {
            sliderCount--;
        }
    }

    @Override
    public void addOnPageChangeListener(final ViewPagerEx.OnPageChangeListener listener) {
        if (!disableSwipeRecycle || listener == null) {
            super.addOnPageChangeListener(listener);
            return;
        }
        super.addOnPageChangeListener(new ViewPagerEx.OnPageChangeListener() {
            private int lastRaw = -1;
            private int lastReal = -1;

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                listener.onPageScrolled(real(position), positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                int real = real(position);
                if (sliderCount > 1 && lastRaw >= 0) {
                    boolean forwardWrap = position > lastRaw && lastReal == sliderCount - 1 && real == 0;
                    boolean backwardWrap = position < lastRaw && lastReal == 0 && real == sliderCount - 1;
                    if (forwardWrap) {
                        movePrevPosition(false);
                        return;
                    }
                    if (backwardWrap) {
                        moveNextPosition(false);
                        return;
                    }
                }
                lastRaw = position;
                lastReal = real;
                listener.onPageSelected(real);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                listener.onPageScrollStateChanged(state);
            }
        });
    }

    private int real(int position) {
        return sliderCount > 0 ? position % sliderCount : position;
    }
}
