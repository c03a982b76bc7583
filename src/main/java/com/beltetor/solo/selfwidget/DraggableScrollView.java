package com.beltetor.solo.selfwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

/**
 * Scroll view that hands every touch to its DragLinearLayout while a child is being dragged, and
 * scrolls normally otherwise.
 */
public class DraggableScrollView extends ScrollView {

    private DragLinearLayout dragLinearLayout;

    public DraggableScrollView(Context context) {
        super(context);
    }

    public DraggableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DraggableScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setDragLinearLayout(DragLinearLayout dragLinearLayout) {
        this.dragLinearLayout = dragLinearLayout;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (dragLinearLayout != null && dragLinearLayout.isDragging()) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (dragLinearLayout != null && dragLinearLayout.isDragging()) {
            return false;
        }
        return super.onTouchEvent(ev);
    }
}
