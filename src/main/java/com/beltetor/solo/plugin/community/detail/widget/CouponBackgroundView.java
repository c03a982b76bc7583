/*
 * Draws a coupon-shaped background: a rounded rectangle over the whole view, plus a circle centred
 * on the midpoint of the right edge, half of which lies outside the view and so looks like a
 * notch. Fill mode paints a solid shape; stroke mode outlines the rectangle and rings the notch.
 * reset returns a reused instance to the defaults.
 */
package com.beltetor.solo.plugin.community.detail.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.ColorInt;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.plugin.community.R;

public class CouponBackgroundView extends View {
    Paint backgroundPaint;
    Paint holePaint;
    int holeRadius;
    /**
     * In pixels; setRadius also takes pixels.
     */
    int cornerRadius = DisplayUtils.dp2px(15);
    private boolean strokeMode;

    public CouponBackgroundView(Context context) {
        super(context);
        initPaints();
    }

    public CouponBackgroundView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public CouponBackgroundView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * Neither setter here nor enableStrokeMode calls invalidate, so changes appear on the next
     * draw.
     */
    public void setColor(@ColorInt int color) {
        backgroundPaint.setColor(color);
    }

    public void setRadius(int radius) {
        cornerRadius = radius;
    }

    public void enableStrokeMode() {
        strokeMode = true;
        backgroundPaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
        holePaint.setStrokeWidth(DisplayUtils.dp2px(0.5f));
    }

    /**
     * Back to the look a new view has: filled, 15dp corners, the default colour. A recycled row
     * calls this before applying its own settings.
     */
    public void reset() {
        strokeMode = false;
        cornerRadius = DisplayUtils.dp2px(15);
        backgroundPaint.setStrokeWidth(0);
        holePaint.setStrokeWidth(0);
        holePaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(getResources().getColor(R.color.grayFillColor));
        // Unlike the setters, reset redraws right away.
        invalidate();
    }

    public void setLine(int line) {

    }

    private void initPaints() {
        holeRadius = DisplayUtils.dp2px(10);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setColor(getResources().getColor(R.color.grayFillColor));
        holePaint = new Paint();
        holePaint.setAntiAlias(true);
        holePaint.setColor(getResources().getColor(R.color.grayFillColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        backgroundPaint.setStyle(strokeMode ? Paint.Style.STROKE : Paint.Style.FILL);
        canvas.drawRoundRect(new RectF(0, 0, getWidth(), getHeight()), cornerRadius, cornerRadius, backgroundPaint);
        // 右侧挖洞：填充时直接画白色圆；描边时先画灰色圆，再在其内画白色圆
        holePaint.setColor(getResources().getColor(strokeMode ? R.color.grayFillColor : R.color.white));
        // With a 300x120 view and a 30px hole radius, the circle is centred at (300, 60) and only
        // x 270..300 falls inside. The notch colour is white regardless of setColor.
        canvas.drawCircle(getWidth(), getHeight() / 2, holeRadius, holePaint);
        if (strokeMode) {
            holePaint.setStyle(Paint.Style.FILL);
            holePaint.setColor(getResources().getColor(R.color.white));
            // After the filled grey circle, this smaller white one leaves a grey ring as wide as
            // dp2px(0.5f).
            canvas.drawCircle(getWidth(), getHeight() / 2, holeRadius - DisplayUtils.dp2px(0.5f), holePaint);
        }
    }
}
