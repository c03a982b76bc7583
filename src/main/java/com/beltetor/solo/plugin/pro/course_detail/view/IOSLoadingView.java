/*
 * A square spinner of 12 line ticks spaced 30 degrees apart, in which five lighter ticks step one
 * position clockwise on every frame. Each onDraw paints all ticks, advances currentTick and
 * schedules the next redraw 100 ms later. The animation therefore continues for as long as the
 * view keeps being drawn.
 */
package com.beltetor.solo.plugin.pro.course_detail.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;

/**
 * ios loading view
 */
public class IOSLoadingView extends View {

    private static final String TAG = "IOSLoadingView";

    private Paint paint;
    private int viewWidth;
    private int viewHeight;
    private int tickWidth;
    private int tickLength;
    private Rect bounds;

    /**
     * Index from 0 to 11 of the tick that gets the lightest grey; it is advanced once per drawn
     * frame.
     */
    private int currentTick = 0;
    /**
     * Ordered from lightest to darkest; index 5 is used for every tick outside the five-tick
     * gradient.
     */
    private String[] grayColors = {"#bbbbbb", "#aaaaaa", "#999999", "#888888", "#777777", "#666666"};

    public IOSLoadingView(Context context) {
        this(context, null);
    }

    public IOSLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IOSLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initPaint();
    }

    private void initPaint() {
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(DisplayUtils.dp2px(1.5f));
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // If either side is bounded but not exact, the spinner is 200px square. Otherwise, the
        // smaller of the two given sizes is used for both sides.
        if (widthMode == MeasureSpec.AT_MOST || heightMode == MeasureSpec.AT_MOST) {
            viewWidth = 200;
        } else {
            viewWidth = MeasureSpec.getSize(widthMeasureSpec);
            viewHeight = MeasureSpec.getSize(heightMeasureSpec);
            viewWidth = Math.min(viewWidth, viewHeight);
        }

        // For example, 200px gives ticks 16px wide and 48px long.
        tickWidth = viewWidth / 12;
        tickLength = tickWidth * 3;
        setMeasuredDimension(viewWidth, viewWidth);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        if (bounds == null) {
            bounds = new Rect((viewWidth - tickWidth) / 2, 0, (viewWidth + tickWidth) / 2, tickLength);
        }

        for (int i = 0; i < 12; ++i) {
            // With d = i - currentTick, the branches give grayColors[(d + 12) mod 12] for offsets
            // 0 to 4 and index 5 otherwise. For example, currentTick 10 and i 0 give d of -10, so
            // the tick uses index 2.
            if (i - currentTick >= 5) {
                paint.setColor(Color.parseColor(grayColors[5]));
            } else if (i - currentTick >= 0 && i - currentTick < 5) {
                paint.setColor(Color.parseColor(grayColors[i - currentTick]));
            } else if (i - currentTick >= -7 && i - currentTick < 0) {
                paint.setColor(Color.parseColor(grayColors[5]));
            } else if (i - currentTick >= -11 && i - currentTick < -7) {
                paint.setColor(Color.parseColor(grayColors[i + 12 - currentTick]));
            }
            // Every tick is drawn at 12 o'clock, and the rotation that follows moves the canvas to
            // the next position.
            canvas.drawLine(viewWidth / 2, 0, viewWidth / 2, tickLength, paint);

            // Twelve turns of 30 degrees about the centre add up to 360, so the canvas ends up
            // back at its start orientation without a save or restore.
            canvas.rotate(30, viewWidth / 2, viewWidth / 2);
        }

        ++currentTick;
        if (currentTick > 11) {
            currentTick = 0;
        }
        // Ten frames a second; one full turn of the gradient takes 1.2 s.
        postInvalidateDelayed(100);
    }
}
