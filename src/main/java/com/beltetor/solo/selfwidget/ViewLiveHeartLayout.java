package com.beltetor.solo.selfwidget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.beltetor.solo.host.R;

import java.util.Random;

/**
 * Floating hearts of the live room: each favor adds a heart at the bottom that rises, drifts
 * sideways and fades out.
 */
public class ViewLiveHeartLayout extends FrameLayout {

    private static final int[] HEARTS = {R.drawable.live_heart_0, R.drawable.live_heart_1, R.drawable.live_heart_2};

    private final Random random = new Random();

    public ViewLiveHeartLayout(Context context) {
        super(context);
    }

    public ViewLiveHeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void doAddFavor() {
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(HEARTS[random.nextInt(HEARTS.length)]);
        addView(heart, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        float rise = getHeight() > 0 ? getHeight() * 0.9f : 600f;
        float drift = (random.nextFloat() - 0.5f) * (getWidth() > 0 ? getWidth() : 200);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(
                ObjectAnimator.ofFloat(heart, "translationY", 0f, -rise),
                ObjectAnimator.ofFloat(heart, "translationX", 0f, drift),
                ObjectAnimator.ofFloat(heart, "alpha", 1f, 0f),
                ObjectAnimator.ofFloat(heart, "scaleX", 0.4f, 1f),
                ObjectAnimator.ofFloat(heart, "scaleY", 0.4f, 1f));
        set.setDuration(2500);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(heart);
            }
        });
        set.start();
    }
}
