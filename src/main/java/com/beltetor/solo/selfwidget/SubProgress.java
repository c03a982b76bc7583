/*
 * Draws a horizontal progress bar with segment markers. The background is filled with bottomColor,
 * a progressColor rectangle covers ratio of the width, and thin subPointColor bars mark the
 * cumulative segment boundaries. Callers set max first (the default is 100), then pass progress
 * through setProgress or setProgressRate and segment lengths through setSubPoints. setSubPoints
 * turns the lengths into running totals in the same units as max. onSizeChanged caches the width
 * and height that onDraw reads.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

import java.util.ArrayList;

/**
 * 带分段点的进度条
 */
public class SubProgress extends View {

    /**
     * Fraction of the width painted in progressColor. Values above 1 are stored but do not trigger
     * a redraw.
     */
    private float ratio = 0;//0~1
    private float max = 100;
    private int viewWidth;
    private int viewHeight;
    private int bottomColor;
    private int progressColor;
    private int subPointcolor;
    private float subPointWidth;
    /**
     * Cumulative boundary positions built from subPoints, in the same units as max; onDraw reads
     * only this list.
     */
    private ArrayList<Long> realSubPoints = new ArrayList<>();
    /**
     * The raw segment lengths as passed to setSubPoints, returned unchanged by getSubPoints.
     */
    private ArrayList<Long> subPoints;

    public SubProgress(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.SubProgress);
        bottomColor = typedArray.getColor(R.styleable.SubProgress_bottomColor, 0);
        progressColor = typedArray.getColor(R.styleable.SubProgress_progressColor, DisplayUtils.getColorValue(R.color.redBtnColor));
        subPointcolor = typedArray.getColor(R.styleable.SubProgress_subPointColor, DisplayUtils.getColorValue(R.color.white));
        // The default marker width of 3 is in pixels, since getDimension returns pixels.
        subPointWidth = typedArray.getDimension(R.styleable.SubProgress_subPointWidth, 3);
        typedArray.recycle();
    }

    public SubProgress(Context context) {
        this(context, null);
    }

    public SubProgress(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(bottomColor);
        Paint paint = new Paint();
        paint.setColor(progressColor);
        // Progress rectangle: with a width of 500 and a ratio of 0.4 it spans x from 0 to 200.
        canvas.drawRect(0, 0, ratio * viewWidth, viewHeight, paint);

        if (CollectionUtils.isNotEmpty(realSubPoints)) {
            paint.setColor(subPointcolor);
            int size = realSubPoints.size();
            for (int index = 0; index < size; index++) {
                // Each marker starts at its boundary's share of max. Boundary 30 with max 100 on a
                // width of 500 gives x = 150, and the marker extends subPointWidth to the right of
                // that.
                float percentCurrent = realSubPoints.get(index) / max;
                float left = viewWidth * percentCurrent;
                float right = (realSubPoints.get(index) / max) * viewWidth;
                canvas.drawRect(left, 0, right + subPointWidth, viewHeight, paint);
            }
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewHeight = h;
        viewWidth = w;
    }

    public void setProgressRate(float ratio) {
        this.ratio = ratio;
        if (this.ratio > 1) return;
        invalidate();
    }

    public void setProgress(long progress) {
        // The division is done in float because max is float. Progress 150 with max 100 gives 1.5,
        // which is kept but not drawn.
        ratio = progress / max;
        if (ratio > 1) return;
        invalidate();
    }

    /**
     * Does not redraw. Call this before setProgress, since setProgress divides by the current max.
     */
    public void setMax(float max) {
        this.max = max;
    }

    public ArrayList<Long> getSubPoints() {
        return subPoints;
    }

    public void setSubPoints(ArrayList<Long> lengthList) {
        this.subPoints = lengthList;
        realSubPoints.clear();

        if (CollectionUtils.isNotEmpty(lengthList)) {
            // Example: lengths [30, 20, 50] yield boundaries [30, 50]. The final total of 100 is
            // never added because the loop stops before the last element. A single-element list
            // yields just that element.
            long tempLength = lengthList.get(0);
            realSubPoints.add(tempLength);

            // 累加各段长度得到分段点位置，最后一段不单独画分段点
            for (int index = 1, size = lengthList.size() - 1; index < size; index++) {
                tempLength += lengthList.get(index);
                realSubPoints.add(tempLength);
            }
        }

        invalidate();
    }
}
