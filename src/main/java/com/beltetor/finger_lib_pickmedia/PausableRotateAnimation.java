/*
 * Rotation that can freeze at its current angle and later continue from there, by moving its start
 * time forward while paused.
 */
package com.beltetor.finger_lib_pickmedia;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

public class PausableRotateAnimation extends RotateAnimation {
    public PausableRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    private boolean paused;
    private long pausedOffset;

    // 暂停时不断后移开始时间，使动画停在当前角度
    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        // An offset of 0 means pause was just called, so the elapsed time is captured on this
        // frame. For example, if paused 3000 ms after start, every later frame sets the start time
        // to now minus 3000 ms.
        if (paused && pausedOffset == 0) {
            pausedOffset = currentTime - getStartTime();
        }

        if (paused) {
            setStartTime(currentTime - pausedOffset);
        }

        return super.getTransformation(currentTime, outTransformation);
    }

    public void pause() {
        pausedOffset = 0;
        paused = true;
    }

    public void resume() {
        paused = false;
    }
}
