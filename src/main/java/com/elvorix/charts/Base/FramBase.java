/*
 * Base chart view that draws a title, a horizontal axis and an optional vertical axis with three
 * value labels, and lets the user page through a data series by dragging sideways. Touch events go
 * to a GestureDetector that calls back into this class; onScroll moves startIndex one step per
 * drag event, copies a showNumber-long window of values and labels into visibleValues and
 * visibleLabels, then requests a redraw. onMeasure sets padding and axis lengths, and each onDraw
 * recomputes maxValue from the visible window before drawing, so that window must be filled before
 * the first draw.
 */
package com.elvorix.charts.Base;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.elvorix.charts.R;

import java.util.Collections;
import java.util.Vector;

public class FramBase extends LBaseView implements GestureDetector.OnGestureListener {
    protected float xAxisLength = 0;
    /**
     * Negative because the canvas origin is moved to the bottom-left corner and the vertical axis
     * is drawn upward; onMeasure sets it to minus four fifths of the view height.
     */
    protected float yAxisLength = 0;

    protected Paint linePaint, gridPaint;
    protected Paint labelPaint, titlePaint;

    protected int padding = 0;
    protected int borderColor = Color.argb(255, 217, 217, 217);
    protected int lineColor = Color.argb(255, 74, 134, 232);

    protected int titleTextSize = 22;
    protected int labelTextSize = 20;

    protected String title;
    protected Vector<Double> values;
    protected Vector<String> labels;

    /**
     * Window of values actually drawn; each scroll step replaces it with a fresh copy, and
     * computeMaxValue reads it.
     */
    protected Vector<Double> visibleValues;
    protected Vector<String> visibleLabels;
    protected int showNumber = 6;//显示柱形数

    private GestureDetector gestureDetector;//手势探测器

    protected Double maxValue = 0.0;
    /**
     * Index in values of the first visible entry; with 10 values shown 6 at a time, scrolling
     * keeps it between 0 and 4.
     */
    protected int startIndex = 0;//起始位置

    protected boolean needVerticalLine = true;//是否需要绘制垂直轴

    public FramBase(Context context) {
        this(context, null);
    }

    public FramBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FramBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initStyle(context, attrs);
    }

    private void initStyle(Context context, AttributeSet attrs) {
        gestureDetector = new GestureDetector(context, this);
        values = new Vector<>();
        labels = new Vector<>();
        visibleValues = new Vector<>();//实际绘制的值
        visibleLabels = new Vector<>();//实际绘制的标签
        // Dimensions are returned in pixels, and the current field values act as defaults when an
        // attribute is absent.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.barCharts);
        borderColor = typedArray.getColor(R.styleable.barCharts_borderColor, borderColor);
        lineColor = typedArray.getColor(R.styleable.barCharts_lineColor, lineColor);
        titleTextSize = (int) typedArray.getDimension(R.styleable.barCharts_titleTextSize, titleTextSize);
        labelTextSize = (int) typedArray.getDimension(R.styleable.barCharts_labelTextSize, labelTextSize);
        title = typedArray.getString(R.styleable.barCharts_title);
        showNumber = typedArray.getInteger(R.styleable.barCharts_showNumber, showNumber);
        // The TypedArray must be recycled after the last read.
        typedArray.recycle();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // All touch input goes to the detector, which calls back onScroll and onSingleTapUp here.
        return gestureDetector.onTouchEvent(event);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        // Returning true claims the gesture; with false, the down event would go unhandled and the
        // following move and up events would not reach this view.
        return true;
    }

    @Override
    public void onShowPress(MotionEvent e) {

    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Replays the LBaseView animator only when click animation is switched on.
        if (canClickAnimation) {
            animator.start();
        }
        return true;
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        // With fewer values than one screen there is nothing to page; an equal count still passes
        // and just shows the whole list.
        if (values.size() < showNumber) {//数据不足一屏，无需滚动
            return true;
        }
        // distanceX is the previous x minus the current x, so a positive value means the finger
        // moved left; moves of 6 dp or less either way are ignored.
        if (distanceX > dpToPx(6)) {//手指左滑，数据向后滚动
            if (startIndex >= (values.size() - showNumber)) {//已经滑到最后，数据不能再滚动
                // At the end the window is pinned to the last showNumber entries instead of
                // moving.
                visibleValues = new Vector<>(values.subList(values.size() - showNumber, values.size()));
                visibleLabels = new Vector<>(labels.subList(values.size() - showNumber, values.size()));
            } else {//起始索引小于总数- 显示数，数据利用滚动
                startIndex++;
                // Clamp so the window never runs past the end: with 10 values and showNumber 6,
                // startIndex stops at 4, showing indices 4 to 9.
                if (startIndex > (values.size() - showNumber)) {
                    startIndex = (values.size() - showNumber);
                }
                visibleValues = new Vector<>(values.subList(startIndex, startIndex + showNumber));
                visibleLabels = new Vector<>(labels.subList(startIndex, startIndex + showNumber));
            }
        } else if (Math.abs(distanceX) > dpToPx(6)) {//手指右滑，数据向前滚动
            // At the start the window is pinned to the first showNumber entries.
            if (startIndex <= 0) {
                visibleValues = new Vector<>(values.subList(0, showNumber));
                visibleLabels = new Vector<>(labels.subList(0, showNumber));
            } else {
                if (startIndex <= values.size()) {
                    // Steps back one entry; the window is rebuilt only while it ends before the
                    // last value, e.g. with 10 values and 6 shown, going from 4 to 3 shows indices
                    // 3 to 8.
                    startIndex--;
                    if (startIndex < 0) startIndex = 0;
                    //index+显示的个数 小于list的总个数，数据利用滚动
                    if (startIndex + showNumber < values.size()) {
                        visibleValues = new Vector<>(values.subList(startIndex, startIndex + showNumber));
                        visibleLabels = new Vector<>(labels.subList(startIndex, startIndex + showNumber));
                    }
                }
            }
        }
        // Redraws after every scroll event, even ignored ones, so onDraw picks up the current
        // window.
        postInvalidate();
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {

    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    protected void drawContent(Canvas canvas) {
        if (title != null) {
            // Drawn before the translate below, so it is centred in view coordinates with its
            // baseline at a tenth of the view height.
            canvas.drawText(title, viewWidth / 2 - titlePaint.measureText(title) / 2, viewHeight / 10f, titlePaint);
        }//首先绘制标题
        canvas.translate(3 * padding, viewHeight - 2 * padding);//canvas原点移到左下角：右移3个padding，底部留2个padding
        //绘制横向轴
        canvas.drawLine(0, 0,
                xAxisLength, 0, linePaint);
        if (needVerticalLine) {
            //绘制纵向轴
            canvas.drawLine(0, 0,
                    0, yAxisLength, linePaint);
            // Labels sit right-aligned 2 px left of the vertical axis, at its bottom, middle and
            // top.
            canvas.drawText("0", -labelPaint.measureText("0") - 2, 0, labelPaint);
            canvas.drawText(String.valueOf(maxValue / 2), -labelPaint.measureText(String.valueOf(maxValue / 2)) - 2,
                    yAxisLength / 2,
                    labelPaint);
            // The top label shows maxValue raised by 5% and rounded, e.g. 40 gives 42, while the
            // middle label shows half of maxValue unrounded, e.g. 20.0.
            canvas.drawText(String.valueOf(Math.round(maxValue * 1.05)), -labelPaint.measureText(String.valueOf(Math.round(maxValue * 1.05))) - 2,
                    yAxisLength,
                    labelPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        // Sizes follow the measured size, e.g. a 400 px wide view at density 2 gives padding 16
        // and an x axis of 368 px.
        padding = dpToPx(8);
        xAxisLength = viewWidth - 2 * padding;//横坐标轴
        yAxisLength = -4 * viewHeight / 5f;//纵坐标的高度
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // maxValue must be current before drawContent, which prints it on the axis labels.
        computeMaxValue();
        drawContent(canvas);
    }

    //取当前显示数据中的最大值
    protected void computeMaxValue() {
        // Collections.max throws on an empty vector, so visibleValues must hold at least one value
        // before each draw.
        maxValue = Collections.max(visibleValues);
    }

    public void setBorderColor(int color) {
        this.borderColor = color;
    }

    public void setShowNum(int num) {
        // Takes effect on the next scroll step; the current window is left as is.
        this.showNumber = num;
    }

    public void setBarTitle(String mBarTitle) {
        this.title = mBarTitle;
    }


    public void setNeedVerticalLine(boolean needVerticalLine) {
        this.needVerticalLine = needVerticalLine;
    }
}
