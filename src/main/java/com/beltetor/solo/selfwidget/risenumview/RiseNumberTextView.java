package com.beltetor.solo.selfwidget.risenumview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import java.text.DecimalFormat;

/**
 * Text view that counts up to a number: withNumber sets the target (a float shows two decimals,
 * a Long none), start runs the animation over the set duration.
 */
public class RiseNumberTextView extends AppCompatTextView implements RiseNumberBase {

    private static final int TYPE_INT = 1;
    private static final int TYPE_FLOAT = 2;

    private final DecimalFormat floatFormat = new DecimalFormat("##0.00");

    private float number;
    private long longNumber;
    private int numberType = TYPE_INT;
    private long duration = 1000;
    private RiseListener riseListener;

    public RiseNumberTextView(Context context) {
        super(context);
    }

    public RiseNumberTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void start() {
        ValueAnimator animator = numberType == TYPE_INT
                ? ValueAnimator.ofFloat(0, 1) : ValueAnimator.ofFloat(0, number);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Object value = animation.getAnimatedValue();
                if (numberType == TYPE_INT) {
                    float progress = (Float) value;
                    setText(String.valueOf(progress >= 1 ? longNumber : (long) (longNumber * (double) progress)));
                } else {
                    setText(floatFormat.format(Float.parseFloat(value.toString())));
                }
                if (animation.getAnimatedFraction() >= 1 && riseListener != null) {
                    riseListener.onEndFinish();
                }
            }
        });
        animator.start();
    }

    @Override
    public RiseNumberTextView withNumber(float number) {
        this.number = number;
        numberType = TYPE_FLOAT;
        return this;
    }

    @Override
    public RiseNumberTextView withNumber(Long number) {
        this.number = number == null ? 0 : number;
        this.longNumber = number == null ? 0 : number;
        numberType = TYPE_INT;
        return this;
    }

    @Override
    public RiseNumberTextView setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    @Override
    public void setOnListener(RiseListener riseListener) {
        this.riseListener = riseListener;
    }

    public interface RiseListener {
        void onEndFinish();
    }
}
