/*
 * Draws a vertical guide line with a red dot ringed in white near the top. The view is 7 dp wide
 * and as tall as its measured height. Pixel sizes use the density from the Activity's display
 * metrics, so the context passed in must be an Activity. setRounded chooses which ends of the line
 * are rounded and requests a redraw.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.PathUtils;
import com.beltetor.solo.host.R;

/**
 * 目录导航底线
 *
 */
public class GuideLine extends View {
    private float density;
    private Paint paint;
    private int height;
    private boolean roundTop = false;
    private boolean roundBottom = false;

    public GuideLine(Context context) {
        this(context, null);
    }

    public GuideLine(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GuideLine(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DisplayMetrics metric = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(metric);
        density = metric.density;

        // 画笔：抗锯齿、防抖动
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setDither(true);
    }

    public void setRounded(boolean top, boolean bottom) {
        roundTop = top;
        roundBottom = bottom;
        this.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(DisplayUtils.getColorValue(R.color.splitColor));
        // The line runs from x 2 to 5 dp, so it is 3 dp wide, over the full measured height with 2
        // dp corners. Its ends are rounded according to setRounded.
        Path linePath = PathUtils.getRoundRectPath(dpToPx(2), 0, dpToPx(5), height, dpToPx(2), dpToPx(2), roundTop, roundBottom);
        canvas.drawPath(linePath, paint);

        paint.setColor(DisplayUtils.getColorValue(R.color.white));
        // A white circle of radius 5 dp, then a red one of 3.5 dp on the same centre, leaves a 1.5
        // dp white ring. Both are drawn after the line, so they cover it.
        canvas.drawCircle(dpToPx(3.5f), dpToPx(23.5f), dpToPx(5), paint);

        paint.setColor(DisplayUtils.getColorValue(R.color.redColor));
        canvas.drawCircle(dpToPx(3.5f), dpToPx(23.5f), dpToPx(3.5f), paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Stores the spec height for onDraw and forces the width to exactly 7 dp; at density 3
        // that is 21 px.
        this.height = MeasureSpec.getSize(heightMeasureSpec);
        int w = (int) dpToPx(7);
        super.onMeasure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), heightMeasureSpec);
    }

    private float dpToPx(float dp) {
        return dp * this.density;
    }
}
