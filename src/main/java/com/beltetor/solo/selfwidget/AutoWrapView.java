/*
 * Lays child views out left to right and wraps them onto a new row when the next child would pass
 * the available width, with horizontalSpace between neighbours and verticalSpace between rows.
 * onMeasure counts rows only when the layout height is WRAP_CONTENT: it measures every child
 * without constraint, stops counting at limitRow, reports the count to an OnLinesNumListener and
 * sizes the view to the rows' total height. onLayout then runs the same wrap test to place each
 * child. When there are no children and a hint string is set, onDraw paints that hint instead.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;

import java.util.ArrayList;
import java.util.List;

public class AutoWrapView extends ViewGroup {

    /**
     * Upper bound on rows counted into the measured height; rows past it add no height, though
     * onLayout still places every child.
     */
    private int limitRow = 10000;//显示行数

    /**
     * Gap in pixels before each child that stays on the current row, except child 0; it also
     * enters the wrap test of both onMeasure and onLayout.
     */
    private int horizontalSpace;

    /**
     * Gap in pixels between consecutive rows, added both to the measured height and to each row's
     * position.
     */
    private int verticalSpace;

    /*自定义hint text*/
    private String hintText;
    /**
     * Passed to Paint.setTextSize as a raw pixel size; the colour below is an ARGB int.
     */
    private int hintTextSize;
    private int hintTextColor;

    /*hint text的padding*/
    private int hintTextPaddingTop;
    private int hintTextPaddingBottom;
    private int hintTextPaddingLeft;

    /*测量时回调行数的监听*/
    private OnLinesNumListener onLinesNumListener;

    /*用于记录所有的子View(所有子view)*/
    private List<List<View>> mAllViews = new ArrayList<>();

    public AutoWrapView(Context context) {
        super(context);
    }

    public AutoWrapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public int getHintTextPaddingBottom() {
        return hintTextPaddingBottom;
    }

    public void setHintTextPaddingBottom(int hintTextPaddingBottom) {
        this.hintTextPaddingBottom = hintTextPaddingBottom;
    }

    public int getHintTextPaddingLeft() {
        return hintTextPaddingLeft;
    }

    public void setHintTextPaddingLeft(int hintTextPaddingLeft) {
        this.hintTextPaddingLeft = hintTextPaddingLeft;
    }

    public int getHintTextPaddingTop() {
        return hintTextPaddingTop;
    }

    public void setHintTextPaddingTop(int hintTextPaddingTop) {
        this.hintTextPaddingTop = hintTextPaddingTop;
    }

    public String getHintText() {
        return hintText;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public int getHintTextSize() {
        return hintTextSize;
    }

    public void setHintTextSize(int hintTextSize) {
        this.hintTextSize = hintTextSize;
    }

    public int getHintTextColor() {
        return hintTextColor;
    }

    public void setHintTextColor(int hintTextColor) {
        this.hintTextColor = hintTextColor;
    }

    public int getVerticalSpace() {
        return verticalSpace;
    }

    public void setVerticalSpace(int verticalSpace) {
        this.verticalSpace = verticalSpace;
    }

    public int getHorizontalSpace() {
        return horizontalSpace;
    }

    public void setHorizontalSpace(int horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
    }

    public OnLinesNumListener getOnLinesNumListener() {
        return onLinesNumListener;
    }

    public void setOnLinesNumListener(OnLinesNumListener onLinesNumListener) {
        this.onLinesNumListener = onLinesNumListener;
    }

    public int getLimitRow() {
        return limitRow;
    }

    public void setLimitRow(int limitRow) {
        this.limitRow = limitRow;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        mAllViews.clear();
        int viewCount = getChildCount();
        int lineRight = getPaddingLeft();//当前行已排到的右边界
        int lineCount = 0;

        for (int i = 0; i < viewCount; i++) {
            View view = getChildAt(i);
            int childWidth = view.getMeasuredWidth();//获取子view宽度
            int childHeight = view.getMeasuredHeight();
            int sRight = lineRight + childWidth;
            int sBottom;
            if (lineCount == 0) {
                //第一行
                sBottom = getPaddingTop() + childHeight;
            } else {
                // Assumes every earlier row is as tall as this child: row k ends at paddingTop +
                // (k+1)*height + k*verticalSpace, so rows match onMeasure's per-row maximum only
                // when all children share one height. Example: height 40, verticalSpace 8,
                // paddingTop 0, row k=2 ends at 136.
                sBottom = (lineCount + 1) * childHeight + getPaddingTop() + verticalSpace * lineCount;
            }

            // A child moves to a new row when its right edge plus the gap and the right padding
            // would pass the view's width.
            if (getPaddingRight() + sRight + horizontalSpace > r - l) {
                // A wrapped child starts at the left padding of the next row, one child height
                // plus verticalSpace lower. Example: width 300, no padding, gap 10, three 100px
                // children: the first two sit at 0..100 and 110..210; the third gives 310 + 10 >
                // 300 and goes to 0..100 on row 2.
                lineRight = getPaddingLeft() + childWidth;
                lineCount++;
                sBottom = sBottom + childHeight + verticalSpace;
            } else {
                // The gap goes before the child, so its left edge is the previous right edge plus
                // horizontalSpace; child 0 gets none.
                lineRight = sRight + (i == 0 ? 0 : horizontalSpace);
            }

            // lineRight now holds this child's right edge, so its left is lineRight - childWidth.
            view.layout(lineRight - childWidth, sBottom - childHeight, lineRight, sBottom);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getChildCount() == 0 && StringUtils2.isNotEmpty(hintText)) {
            Paint textPaint = new Paint();
            textPaint.setAntiAlias(true);
            //设置文字大小
            textPaint.setTextSize(hintTextSize);
            //设置文字颜色
            textPaint.setColor(hintTextColor);
            // Baseline y is the two top paddings plus half of (bottom - top); e.g. font top -38
            // and bottom 10 put it 24px below them.
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            //文字绘制的位置,x轴与左边Padding一样对齐,y轴为顶部Padding加半个字高
            canvas.drawText(hintText,
                    getPaddingLeft() + getHintTextPaddingLeft(),
                    getPaddingTop() + getHintTextPaddingTop() + (fontMetricsInt.bottom - fontMetricsInt.top) / 2,
                    textPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only a WRAP_CONTENT height triggers row counting; any other height uses the default
        // measurement in the else branch.
        if (getLayoutParams().height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            //如果高度为WARP_CONTENT,使用行数自动分配高度
            int parentWidth = MeasureSpec.getSize(widthMeasureSpec);//获取宽度
            int childWidth;
            int childHeight;
            int width = getPaddingLeft() + getPaddingRight();//过程宽度
            int height = getPaddingTop() + getPaddingBottom();//过程的高度
            int lineCount = 1;//行数
            int lineMaxHeight = 0;//一行的最大高度
            int viewCount = getChildCount();
            for (int i = 0; i < viewCount; i++) {
                View childView = getChildAt(i);
                childView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                childWidth = childView.getMeasuredWidth();
                childHeight = childView.getMeasuredHeight();
                width += childWidth;

                // The running width already holds both paddings and this child, plus one gap,
                // matching onLayout's test. Example: parentWidth 300, no padding, gap 10, 100px
                // children: widths run 100, 210, then 310 + 10 > 300, so the third child opens row
                // 2.
                if ((width + horizontalSpace) > parentWidth) {
                    //换行

                    if (lineCount + 1 > getLimitRow()) {
                        //lineCount+1为正常在这里新开的行数,此处作比较
                        lineCount++;
                        break;
                    }

                    width = getPaddingLeft() + getPaddingRight() + childWidth;

                    // Closes the previous row by adding its tallest child plus the row gap; the
                    // new row's maximum starts from this child.
                    height += lineMaxHeight + verticalSpace;
                    lineMaxHeight = childHeight;

                    lineCount++;
                } else {
                    width += i == 0 ? 0 : horizontalSpace;
                    if (lineMaxHeight <= childHeight) {
                        lineMaxHeight = childHeight;
                    }
                }
            }

            if (onLinesNumListener != null) {
                onLinesNumListener.onLinesLimit(lineCount);
            }

            // Adds the last open row's tallest child, which the loop never adds itself.
            height += lineMaxHeight;//外面的行数也是一直追加，所以最后计算时加上同一行的最大高度

            int minHeight;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                // An empty view gets at least 100dp so the hint has room; otherwise the view's
                // minimum height applies.
                minHeight = getChildCount() == 0 ? DisplayUtils.dp2px(100.0F) : getMinimumHeight();
            } else {
                minHeight = getChildCount() == 0 ? DisplayUtils.dp2px(100.0F) : getMinimumHeight();
            }
            setMeasuredDimension(parentWidth, height > minHeight ? height : minHeight);

        } else {
            // Children are still measured so onLayout can read their sizes; this view's own size
            // comes from the superclass.
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /**
     * Receives the row count from onMeasure; limitRow + 1 means rows past the limit were left out
     * of the height.
     */
    public interface OnLinesNumListener {
        void onLinesLimit(int linesNum);
    }

}
