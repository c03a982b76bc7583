/*
 * Scales, and optionally fades, ViewPager pages by their distance from the centre. The position is
 * clamped to [-1, 1] and turned into closeness, which is 1 at the centre and 0 one page away.
 * Closeness is then mapped linearly between MIN_SCALE and MAX_SCALE. Both scale limits are static,
 * so each constructor call resets them for every instance.
 */
package com.beltetor.solo.selfwidget;

import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.View;

public class TrainingCategorySelectTransformer implements ViewPager.PageTransformer {
    private boolean transAlpha = true;
    public static float MIN_SCALE = 0.85f;
    public static float MAX_SCALE = 1.0f;

    public TrainingCategorySelectTransformer() {
        MIN_SCALE = 0.85f;
        MAX_SCALE = 1.0f;
    }

    public TrainingCategorySelectTransformer(boolean transAlpha, float minScale, float maxScale) {
        this.transAlpha = transAlpha;
        MIN_SCALE = minScale;
        MAX_SCALE = maxScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float realPosition;

        if (position < -1) {
            realPosition = -1;
        } else if (position > 1) {
            realPosition = 1;
        } else {
            realPosition = position;
        }
        // Closeness example: positions -0.25 and 0.25 both give 0.75.
        float realOffset = realPosition < 0 ? realPosition + 1 : 1 - realPosition;
        // With the defaults 0.85 and 1.0, a closeness of 0.75 gives a scale of 0.9625.
        float sizeDifference = (MAX_SCALE - MIN_SCALE) / 1;

        // Scale the page down (between MIN_SCALE and MAX_SCALE)
        float scaleX = MIN_SCALE + realOffset * sizeDifference;
        float scaleY = MIN_SCALE + realOffset * sizeDifference;
        page.setScaleX(scaleX);
        page.setScaleY(scaleY);

        // Fade the page relative to its size.
        if (transAlpha) {
            // Alpha is 1 at scale 1 and 0.55 at scale 0.85.
            page.setAlpha(scaleX * 3 - 2);
        }

        if (Build.VERSION.SDK_INT < 19) {
            // Below SDK 19 the parent is asked to lay out again so that the scale change is shown.
            page.getParent().requestLayout();
        }
    }

}
