/*
 * LinearLayoutManager whose smooth scrolls cap their duration and align the target item to the
 * start, with a switch that turns vertical scrolling off. smoothScrollToPosition builds a scroller
 * that reads the calculateTime flag at every timing query, so changing the flag also affects a
 * scroll already running.
 */
package com.beltetor.solo.selfwidget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class TuoLinearLayoutManager extends LinearLayoutManager {
    /**
     * Both flags start true, which means capped timing and normal scrolling.
     */
    private boolean calculateTime = true;
    private boolean canScroll = true;

    public TuoLinearLayoutManager(Context context) {
        super(context);
    }

    public TuoLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public TuoLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }


    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
                                       int position) {
        LinearSmoothScroller smoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Time grows with distance, so capping dx at 1500 px makes any longer jump
                        // take as long as 1500 px; a 4000 px jump is timed as 1500.
                        if (dx > 1500 && calculateTime) {
                            dx = 1500;
                        }
                        return super.calculateTimeForScrolling(dx);
                    }

                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Delegating gives the scroller the direction toward the target, which
                        // LinearSmoothScroller needs before it can move.
                        return TuoLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected int getVerticalSnapPreference() {
                        //设置显示位置
                        //-1:Item对齐到视图开始端（顶部）
                        return -1;
                    }
                };
        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);
    }

    /**
     * 是否可以滑动
     * @param canScroll true可滑动，false不可滑动
     */
    public void setScrollAble(boolean canScroll) {
        this.canScroll = canScroll;
    }

    @Override
    public boolean canScrollVertically() {
        // When disabled, every vertical scroll through this manager is refused, finger drags
        // included; horizontal scrolling is untouched.
        if (canScroll) {
            return super.canScrollVertically();
        } else {
            return false;
        }
    }

    public void setCalculateTime(boolean calculateTime) {
        this.calculateTime = calculateTime;
    }
}
