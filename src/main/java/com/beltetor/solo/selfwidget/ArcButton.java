package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;

/**
 * Text button with fully rounded ends; the fill colour is set in code.
 */
public class ArcButton extends AppCompatTextView {

    private final GradientDrawable background = new GradientDrawable();

    public ArcButton(Context context) {
        this(context, null);
    }

    public ArcButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        background.setShape(GradientDrawable.RECTANGLE);
        setBackgroundDrawable(background);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        background.setCornerRadius(h / 2f);
    }

    public void setBtnColor(int color) {
        background.setColor(color);
        invalidate();
    }
}
