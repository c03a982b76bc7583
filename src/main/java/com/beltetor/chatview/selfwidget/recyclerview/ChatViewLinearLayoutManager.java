package com.beltetor.chatview.selfwidget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class ChatViewLinearLayoutManager extends LinearLayoutManager {
    private boolean limitScrollDuration=true;
    private boolean verticalScrollEnabled=true;

    public ChatViewLinearLayoutManager(Context context) {
        super(context);
    }

    public ChatViewLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    public ChatViewLinearLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Smoothly scrolls to the given position, snapping the item to the top
     * and optionally capping the scroll duration.
     *
     * @param recyclerView The RecyclerView to which this layout manager is attached
     * @param state The current scroll state for the RecyclerView
     * @param position The index of the item to scroll to
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state,
      int position) {
        LinearSmoothScroller linearSmoothScroller =new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected int calculateTimeForScrolling(int dt) {
                // dt is a distance in pixels. Any longer scroll is timed as if it were 1500 px, so
                // a 6000 px jump takes as long as a 1500 px one. The flag is read on each call, so
                // changing it also affects a scroll already running.
                if(dt>1500&&limitScrollDuration){
                    dt=1500;
                }
                return super.calculateTimeForScrolling(dt);
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Delegates to this manager so the direction follows its orientation and
                // reverseLayout.
                return ChatViewLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }

            @Override
            protected int getVerticalSnapPreference(){
                // -1 is SNAP_TO_START: the target item's top edge lines up with the list's top
                // edge.
                return -1;
            }
        };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    public void setVerticalScrollEnabled(boolean enabled){
        this.verticalScrollEnabled=enabled;
    }

    @Override
    public boolean canScrollVertically(){
        // When this is disabled, both user drags and programmatic vertical scrolls are refused,
        // whatever the content size.
        if(verticalScrollEnabled){
            return super.canScrollVertically();
        }else{
            return false;
        }
    }

    public void setLimitScrollDuration(boolean limitScrollDuration){
        this.limitScrollDuration=limitScrollDuration;
    }

}
