/*
 * Draws a centred row of flat rectangular bars, one per banner page, and colours the bar of the
 * current page differently. It listens for ViewPager page changes: onPageSelected stores the new
 * position and redraws, while the scroll callbacks do nothing. During measurement the height is
 * forced to one bar, and the offered width is kept so onDraw can centre the row.
 */
package com.beltetor.solo.plugin.live.plaza.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;

/**
 * 直播广场banner 指示器
 */
public class BannerIndicator extends View implements ViewPager.OnPageChangeListener {

    /**
     * Number of bars onDraw draws. A change made through setTotalCount shows only at the next
     * redraw.
     */
    private int totalCount = 1; // 广告总数
    private int currentPosition = 0; // 当前选中位置

    private final int spacing = DisplayUtils.getDimensionPx(R.dimen.dp_3);
    private final int dotHeight = DisplayUtils.getDimensionPx(R.dimen.dp_3);
    private final int dotWidth = DisplayUtils.getDimensionPx(R.dimen.dp_25);
    private int selectedColor = DisplayUtils.getColorValue(R.color.redFillColor);
    private int unselectedColor = DisplayUtils.getColorValue(R.color.splitColor);

    private int measuredWidth;
    private int startX;
    private Paint paint;

    public BannerIndicator(Context context) {
        super(context);
        initPaint();
    }

    public BannerIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BannerIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
    }

    /**
     * 设置banner总数
     */
    public void setTotalCount(int count) {
        totalCount = count;
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Kept because onDraw centres the bars against the width the parent offers, not against
        // the width that is finally measured.
        measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The height is fixed at exactly one bar tall, whatever height the layout asked for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(dotHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Left edge that centres the whole row. For example, a width of 300 with three 75px bars
        // and 9px gaps gives (300 - 243) / 2 = 28 after integer division.
        startX = (measuredWidth - (dotWidth * totalCount + spacing * (totalCount - 1))) / 2; // 绘制起始位置

        for (int position = 0; position < totalCount; position++) {
            // Only the bar whose index equals the stored page position gets the selected colour.
            paint.setColor(position == currentPosition ? selectedColor : unselectedColor);
            canvas.drawRect(startX, 0, startX + dotWidth, dotHeight, paint);
            startX += (spacing + dotWidth);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        currentPosition = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
