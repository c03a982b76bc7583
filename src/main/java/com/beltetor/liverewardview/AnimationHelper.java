/*
 * Plays a short bounce on a view: each call snaps it to 1.3 times its size on both axes and
 * settles back to 1 over 200 ms with overshoot, after stopping the bounce this same BounceAnimator
 * started before.
 */
package com.beltetor.liverewardview;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.OvershootInterpolator;

public class AnimationHelper {
    public static class BounceAnimator {
        /**
         * Holds the last set started, so the next call can stop it first; null until the first
         * call.
         */
        private Animator runningAnimator = null;

        public void playBounce(View target) {

            if (runningAnimator != null) {
                runningAnimator.removeAllListeners();
                runningAnimator.end();
                runningAnimator.cancel();
            }

            ObjectAnimator scaleDown = ObjectAnimator.ofFloat(target, "scaleX", 1.3f, 1f);
            ObjectAnimator scaleDownY = ObjectAnimator.ofFloat(target, "scaleY", 1.3f, 1f);

            final AnimatorSet scaleDownAnim = new AnimatorSet();
            runningAnimator = scaleDownAnim;

            scaleDownAnim.setDuration(200);
            scaleDownAnim.setInterpolator(new OvershootInterpolator());

            scaleDownAnim.playTogether(scaleDown, scaleDownY);

            scaleDownAnim.start();
        }
    }
}
