/*
 * View base that keeps measured size fields for subclasses and a one-shot animator; when started,
 * it runs a value from 0.2 to 1 over 600 ms with ease-in-out timing, storing each step in
 * animatedFraction and requesting a redraw.
 */
package com.elvorix.charts.Base;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

public class LBaseView extends View {

    protected float viewWidth = 0;
    protected float viewHeight = 0;
    protected ValueAnimator animator;
    protected float animatedFraction = 0.5f;//当前animator的值
    protected boolean canClickAnimation = false;//用户点击是否可以激发动画效果

    public LBaseView(Context context) {
        super(context);
        initAnimator();
    }

    public LBaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAnimator();
    }

    public LBaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAnimator();
    }

    private void initAnimator() {
        animator = ValueAnimator.ofFloat(0.2f, 1f);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.setDuration(600);
        // A repeat count of 0 plays the animation once per start call, always from 0.2.
        animator.setRepeatCount(0);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {//用于更新界面
                // Until the first run, animatedFraction keeps its 0.5 default.
                animatedFraction = (Float) animation.getAnimatedValue();
                postInvalidate();
            }

        });
    }

    //dp转像素
    protected int dpToPx(int dp) {
        // The cast truncates, e.g. 6 dp at density 1.5 gives 9 px.
        return (int) (getContext().getResources().getDisplayMetrics().density * dp);
    }

    public void setCanClickAnimation(boolean canClickAnimation) {
        this.canClickAnimation = canClickAnimation;
    }

}
