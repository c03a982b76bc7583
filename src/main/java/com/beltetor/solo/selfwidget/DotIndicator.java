/*
 * Draws a row of dots that marks which item in a sequence is current. totalCount sets the number
 * of dots and currentIndex picks the one drawn in the selected color; onMeasure sizes the view to
 * fit the row.
 */
package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

/**
 * 点指示器
 */
public class DotIndicator extends View {

    private int totalCount;
    private int currentIndex;

    /**
     * These hold color resource ids, not color values. They are turned into colors in onDraw, so
     * setSelectColor and setUnSelectColor also expect resource ids.
     */
    private int selectColor = R.color.priceColor; //默认选择的颜色
    private int unSelectColor = R.color.splitLineColor;//默认未选择的颜色

    /**
     * The dot diameter in pixels; the gap between dots is the same size.
     */
    private int dotSize = getResources().getDimensionPixelSize(R.dimen.dp_5);
    private Paint paint;

    /**
     * 设置要显示的总数
     */

    public void setTotalCount(int totalCount) {
        // Neither invalidates nor requests a new layout, so set it before the view is measured, or
        // call setCurrentIndex afterwards to redraw.
        this.totalCount = totalCount;
    }

    /**
     * 设置当前选中
     */

    public void setCurrentIndex(int currentIndex) {
        // Only triggers a redraw. An index outside 0 to totalCount-1 leaves every dot unselected.
        this.currentIndex = currentIndex;
        refresh();
    }

    public DotIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);

    }

    private void refresh() {
        invalidate();
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
    }

    public void setDotSize(int dotSize) {
        this.dotSize = dotSize;
    }

    public void setUnSelectColor(int unSelectColor) {
        this.unSelectColor = unSelectColor;
    }

    // 绘制圆点
    @Override
    protected void onDraw(Canvas canvas) {
        if (paint == null) {
            paint = new Paint();
            paint.setAntiAlias(true); // 消除锯齿
        }
        if (totalCount > 0) {
            for (int i = 0; i < totalCount; i++) { // 总数
                if (i == currentIndex) { // 匹配到选中的选项
                    paint.setColor(DisplayUtils.getColorValue(selectColor));
                } else {
                    paint.setColor(DisplayUtils.getColorValue(unSelectColor));
                }
                // Dot i is centered at x = 2*dotSize*i + dotSize/2 with radius dotSize/2. With
                // dotSize 10 the centers fall at 5, 25 and 45, so each gap is 10.
                canvas.drawCircle(dotSize * 2 * i + dotSize * 0.5f, dotSize * 0.5f, dotSize * 0.5f, paint);
            }
        }
    }

    // 布局尺寸调整
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (totalCount > 0) { // 如果大于0
            // The width (2n-1)*dotSize runs from the left edge of the first dot to the right edge
            // of the last. For n = 3 and dotSize 10 that is 50. When totalCount is 0, the size
            // from super.onMeasure is kept.
            setMeasuredDimension(MeasureSpec.makeMeasureSpec((totalCount * 2 - 1) * dotSize, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(dotSize, MeasureSpec.EXACTLY)); // 测量完毕
        }
    }

}
