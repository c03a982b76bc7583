/*
 * Draws a radio button as a filled colored dot plus, when checked, a white shadowed ring, in place
 * of the standard indicator and text. The color comes from the constructor, the color XML
 * attribute (default #d4b07b) or setCircleColor, and each draw reads it afresh.
 */
package com.beltetor.instrument.dictionary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.AppCompatRadioButton;
import android.util.AttributeSet;
import android.widget.RadioGroup;

import com.beltetor.instrument.dictionary.R;

public class MyRadioButton extends AppCompatRadioButton {
    private int circleColor;
    Paint paint;

    public void setCircleColor(int circleColor) {
        this.circleColor = circleColor;
        // postInvalidate schedules the redraw, so this may also be called off the UI thread.
        postInvalidate();
    }

    public MyRadioButton(Context context, int circleColor) {
        super(context);
        this.circleColor = circleColor;
        init();
    }

    public MyRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = getContext().obtainStyledAttributes(attrs,
                R.styleable.MyRadioButton);
        circleColor = a.getColor(R.styleable.MyRadioButton_color, Color.parseColor("#d4b07b"));
        a.recycle();
        init();
    }

    private void init() {
        // Gives the button a fixed 27dp square size as a RadioGroup child.
        this.setLayoutParams(new RadioGroup.LayoutParams(dip2px(getContext(), 27), dip2px(getContext(), 27)));
    }

    /**
     * super.onDraw is not called, so only these circles appear. Radii use integer division: width
     * 81px centers at 40, with a fill radius of 40 - 16 = 24 and a checked ring radius of 40 - 13
     * = 27.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(circleColor);
        paint.setStrokeWidth(dip2px(getContext(), 3));
        paint.setAntiAlias(true);
        setBackground(null);
        canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, (getMeasuredWidth() / 2 - getMeasuredWidth() / 5), paint);
        if (isChecked()) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setColor(Color.parseColor("#ffffff"));
            paint.setShadowLayer(10.0f, 0.0f, 0.0f, Color.argb(26, 0, 0, 0));
            canvas.drawCircle(getMeasuredWidth() / 2, getMeasuredHeight() / 2, (getMeasuredWidth() / 2 - getMeasuredWidth() / 6), paint);
        }
    }

    private int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
