package com.beltetor.solo.plugin.live.room.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Animator listener for callers that only care about the end of an animation: override
 * onAnimationEnd, the other callbacks do nothing.
 */
public abstract class AnimationEndListener extends AnimatorListenerAdapter {

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
    }
}
