/*
 * Draws a battery icon whose color and fill width follow a level set by setBatteryLevel. onMeasure
 * caches the view size, and onDraw splits the width so the rounded outline takes the left seven
 * eighths and a small filled cap takes the last eighth, vertically centred at half the height. The
 * level fill sits inside the outline, inset by padding on its left, top and bottom.
 */
package com.beltetor.solo.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Description: 电量条
 */
public class BatteryView extends View {
    private int viewWidth = 0;
    private int viewHeight = 0;
    /**
     * Default level shown until setBatteryLevel is called.
     */
    private int batteryLevel = 50;//当前电量
    private float padding = getResources().getDimension(R.dimen.dp_2);
    private int lowColor = getResources().getColor(R.color.red_FF4A68);//电量低
    private int midColor = getResources().getColor(R.color.yellow_E2C147);
    private int highColor = getResources().getColor(R.color.green_44D45C);
    /**
     * Applied in onDraw to turn on anti-aliasing and bitmap filtering for the whole canvas.
     */
    private DrawFilter drawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    private Paint outlinePaint;
    private Paint fillPaint;
    private RectF bodyRect;
    private Rect levelRect;
    private RectF capRect;


    public BatteryView(Context context) {
        this(context, null);
    }

    public BatteryView(Context context, AttributeSet attrs) {
        super(context, attrs);

        outlinePaint = new Paint();
        outlinePaint.setColor(Color.BLACK);
        outlinePaint.setAntiAlias(true);
        outlinePaint.setStrokeWidth(getResources().getDimension(R.dimen.dp_1));
        outlinePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setColor(Color.BLACK);
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);

        bodyRect = new RectF(0, 0, 0, 0);
        levelRect = new Rect(0, 0, 0, 0);
        capRect = new RectF(0, 0, 0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Stored for onDraw, which works from these sizes instead of reading them again.
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
    }

    /**
     * 根据电量多少获得颜色
     */
    private Integer getColorByBatteryLevel() {
        // Level 80 and up gives the high color, 21 to 79 the middle one, 20 and below the low one.
        if (batteryLevel >= 80) {
            return highColor;
        } else if (batteryLevel > 20) {
            return midColor;
        } else {
            return lowColor;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.setDrawFilter(drawFilter);

        int color = getColorByBatteryLevel();
        outlinePaint.setColor(color);
        fillPaint.setColor(color);

        bodyRect.left = 0;
        bodyRect.top = 0;
        // The right eighth is left for the cap; width 80 puts the body's right edge at 70.
        bodyRect.right = viewWidth - (viewWidth / 8f);
        bodyRect.bottom = viewHeight;
        canvas.drawRoundRect(bodyRect, getResources().getDimension(R.dimen.dp_2), getResources().getDimension(R.dimen.dp_2), outlinePaint);


        levelRect.left = (int) padding;
        levelRect.top = (int) padding;
        // Fill width scales with level. Width 80, padding 2 and level 50 give (80 - 4 - 10) * 0.5
        // = 33.
        levelRect.right = (int) ((viewWidth - (int) padding * 2 - viewWidth / 8f) * (batteryLevel / 100f));
        // Bottom inset by padding, matching the top inset, so the fill sits inside the outline
        // stroke.
        levelRect.bottom = viewHeight - (int) padding;
        canvas.drawRect(levelRect, fillPaint);

        capRect.left = viewWidth - (viewWidth / 8f);
        // Cap spans the middle half of the height; height 40 gives top 10 and bottom 30.
        capRect.top = viewHeight / 4f;
        capRect.right = viewWidth;
        capRect.bottom = capRect.top + viewHeight / 2f;
        canvas.drawRoundRect(capRect, getResources().getDimension(R.dimen.dp_1), getResources().getDimension(R.dimen.dp_1), fillPaint);

    }

    /**
     * 设置电池剩余电量
     */
    public void setBatteryLevel(int batteryLevel) {
        this.batteryLevel = batteryLevel;
        // Only the lower bound is clamped, so a negative level draws an empty bar.
        if (this.batteryLevel < 0) {
            this.batteryLevel = 0;
        }
        invalidate();
    }
}
