/*
 * A ViewGroup that places its children left to right and starts a new row when the next child
 * would pass the right edge. It keeps horizontalSpace between neighbours and verticalSpace between
 * rows. onMeasure measures every child at its natural size and, only under a WRAP_CONTENT height,
 * adds up row heights to size itself. onLayout then places children from those measured sizes.
 * With no children it can paint hintText in their place.
 */
package com.beltetor.solo.live.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.util.StringUtils2;

/**
 * 自适应宽度的自动换行的layout
 */
public class AdaptableAutoWrapView extends ViewGroup {

    public AdaptableAutoWrapView(Context context) {
        super(context);
    }

    public AdaptableAutoWrapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public AdaptableAutoWrapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int horizontalSpace;    //两个子布局之间的水平间隔
    private int verticalSpace;      //两个子布局之间的垂直间隔

    /**
     * Hint values are read only by onDraw. hintTextSize is in pixels and hintTextColor a color
     * int, as Paint takes them. None of the setters request a redraw or layout.
     */
    private int hintTextPaddingLeft;
    private int hintTextPaddingTop;
    private String hintText;
    private int hintTextSize;
    private int hintTextColor;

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

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int childCount = this.getChildCount();
        int offsetLeft = this.getPaddingLeft();
        int childBottom = 0;
        int childRight = 0;
        int rows = 0;

        // One slot per row. At most one row starts per child, so there are at most childCount + 1
        // rows even if the first child wraps. Unused slots stay zero, so summing the array gives
        // the height of the rows filled so far.
        int[] rowHeights = new int[childCount + 1];

        for (int i = 0; i < childCount; ++i) {
            View child = this.getChildAt(i);
            int childWidth = child.getMeasuredWidth();
            int childHeight = child.getMeasuredHeight();

            // offsetLeft and childBottom track the right and bottom edges of the child being placed. The
            // child is laid out back from them.
            childRight = offsetLeft + childWidth;

            // First-row children are top-aligned at the top padding. A later-row child's bottom
            // sits at the row's current height below the rows above, and lower still if the child
            // is taller than that height.
            if (rows == 0) {
                childBottom = this.getPaddingTop() + childHeight;
            } else {
                childBottom = sumArray(rowHeights) + Math.max(0, childHeight - rowHeights[rows]) + this.getPaddingTop() + verticalSpace * rows;
            }

            // The wrap test counts horizontalSpace after the child. Example: width 100, no
            // padding, gap 10, children 40 wide. The first two fit (50 and 90) and sit at 0..40
            // and 50..90. The third reaches 130 + 10, so it starts a new row at 0..40.
            if (childRight + this.getPaddingRight() + this.horizontalSpace > r - l) {//换行
                // Example: a first row 20 high, verticalSpace 5 and a 30-high child give a bottom
                // of 55 and a top of 25. A first child that is already too wide also wraps,
                // leaving row 0 empty.
                int rowBottom = this.getPaddingTop() + sumArray(rowHeights) + childHeight;
                rows += 1;
                childBottom = rowBottom + verticalSpace * rows;
                offsetLeft = this.getPaddingLeft() + childWidth;
                rowHeights[rows] = childHeight;
            } else {//未超出

                if (childHeight > rowHeights[rows]) {
                    rowHeights[rows] = childHeight;
                }

                offsetLeft = childRight;
                // The gap is added past the right edge and the child is laid out back from that
                // edge. The gap therefore lands before each child that follows another child on
                // the same row.
                offsetLeft = i == 0 ? offsetLeft + 0 : offsetLeft + this.horizontalSpace;
            }

            child.layout(offsetLeft - childWidth, childBottom - childHeight, offsetLeft, childBottom);
        }

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


        // A ViewGroup reaches onDraw only when it is set to draw, for example through a background
        // or setWillNotDraw(false).
        if (getChildCount() == 0 && StringUtils2.isNotEmpty(hintText)) {

            Paint paint = new Paint();
            paint.setAntiAlias(true);
            paint.setTextSize(hintTextSize);
            paint.setColor(hintTextColor);
            // The baseline goes half the font's top-to-bottom span below the padding plus hint
            // offsets.
            Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();

            //绘制文字
            canvas.drawText(hintText, getPaddingLeft() + getHintTextPaddingLeft(),
                    getPaddingTop() + getHintTextPaddingTop() + (fontMetrics.bottom - fontMetrics.top) / 2,
                    paint);

        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int childCount = this.getChildCount();

        // getLayoutParams() is read directly, so the view needs layout params when measured. In
        // this branch the width is just the spec size.
        if (this.getLayoutParams().height == LayoutParams.WRAP_CONTENT) {
            int realWidth = MeasureSpec.getSize(widthMeasureSpec);

            int realHeight = this.getPaddingBottom() + this.getPaddingTop();
            int offsetLeft = this.getPaddingLeft() + this.getPaddingRight();
            int rowMaxHeight = 0;
            for (int i = 0; i < childCount; ++i) {
                View child = this.getChildAt(i);
                // measure(0, 0) is an UNSPECIFIED spec, so each child reports its natural size.
                child.measure(0, 0);
                int childWidth = child.getMeasuredWidth();//子view宽度
                int childHeight = child.getMeasuredHeight();//子view高度

                offsetLeft += childWidth;

                if (rowMaxHeight <= childHeight) {
                    rowMaxHeight = childHeight;
                }

                // Going over the width starts a new row that already holds this child. Landing
                // exactly on the width closes the row, and the next child starts fresh.
                if (offsetLeft > realWidth) {//换行
                    offsetLeft = childWidth + this.getPaddingLeft() + this.getPaddingRight() + this.horizontalSpace;
                    realHeight += rowMaxHeight + this.verticalSpace;
                    rowMaxHeight = childHeight;
                } else if (offsetLeft == realWidth) {
                    offsetLeft = this.getPaddingLeft() + this.getPaddingRight();
                    realHeight += rowMaxHeight + this.verticalSpace;
                    rowMaxHeight = 0;
                } else {
                    offsetLeft += this.horizontalSpace;
                }
            }

            realHeight += rowMaxHeight;

            // The result is raised to at least the view's minimum height.
            if (Build.VERSION.SDK_INT >= 16) {
                realHeight = realHeight > this.getMinimumHeight() ? realHeight : this.getMinimumHeight();
            } else {
                realHeight = realHeight > this.getSuggestedMinimumHeight() ? realHeight : this.getSuggestedMinimumHeight();
            }

            setMeasuredDimension(realWidth, realHeight);
        } else {
            // onLayout reads measured sizes, so children are measured here too.
            for (int i = 0; i < childCount; ++i) {
                this.getChildAt(i).measure(0, 0);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    private int sumArray(int[] array) {
        int res = 0;

        for (int i = 0; i < array.length; ++i) {
            res += array[i];
        }

        return res;
    }
}
