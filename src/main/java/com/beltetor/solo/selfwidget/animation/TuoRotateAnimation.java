package com.beltetor.solo.selfwidget.animation;

import android.view.animation.RotateAnimation;
import android.view.animation.Transformation;

/**
 * Rotate animation that can be paused and resumed; a paused animation keeps its angle.
 */
public class TuoRotateAnimation extends RotateAnimation {

    private long elapsedAtPause;

    private boolean paused;

    public TuoRotateAnimation(float fromDegrees, float toDegrees, int pivotXType, float pivotXValue, int pivotYType, float pivotYValue) {
        super(fromDegrees, toDegrees, pivotXType, pivotXValue, pivotYType, pivotYValue);
    }

    @Override
    public boolean getTransformation(long currentTime, Transformation outTransformation) {
        if (paused && elapsedAtPause == 0) {
            elapsedAtPause = currentTime - getStartTime();
        }
        if (paused) {
            setStartTime(currentTime - elapsedAtPause);
        }
        return super.getTransformation(currentTime, outTransformation);
    }

    public void pause() {
        elapsedAtPause = 0;
        paused = true;
    }

    public void resume() {
        paused = false;
    }

    public boolean isPaused() {
        return paused;
    }
}
