/*
 * Lets callers react to taps on the left or right compound drawable: onTouchEvent checks where the
 * finger lifts and calls each registered listener whose drawable region contains that point, then
 * hands the event on to normal TextView handling.
 */
package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 使TextView可点击其Drawable
 */
public class DrawableTextView extends AppCompatTextView {
    private OnDrawableLeftListener onDrawableLeftListener;
    private OnDrawableRightListener onDrawableRightListener;

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DrawableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift is tested, so a press that ends over a drawable counts as a tap wherever
        // it started.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (onDrawableLeftListener != null) {
                Drawable drawable = getCompoundDrawables()[0];
                // Touches whose view-local X is at or left of this bound count as a left-drawable tap.
                if (drawable != null && event.getX() <= (getTotalPaddingLeft() + drawable.getBounds().width())) {
                    onDrawableLeftListener.onDrawableLeftClick();
                }
            }

            if (onDrawableRightListener != null) {
                Drawable drawable = getCompoundDrawables()[2];
                // With width 300, total right padding 40 and a 24px drawable, lifts at x of 236 or
                // more fire the right listener.
                if (drawable != null && event.getX() >= (getWidth() - getTotalPaddingRight() - drawable.getBounds().width())) {
                    onDrawableRightListener.onDrawableRightClick();
                }
            }
        }

        // The event is always passed on, so ordinary click and text handling still run after a
        // drawable listener fires.
        return super.onTouchEvent(event);
    }

    public void setOnDrawableLeftListener(OnDrawableLeftListener listener) {
        this.onDrawableLeftListener = listener;
    }

    public void setOnDrawableRightListener(OnDrawableRightListener listener) {
        this.onDrawableRightListener = listener;
    }

    public interface OnDrawableLeftListener {
        void onDrawableLeftClick();
    }

    public interface OnDrawableRightListener {
        void onDrawableRightClick();
    }


}
