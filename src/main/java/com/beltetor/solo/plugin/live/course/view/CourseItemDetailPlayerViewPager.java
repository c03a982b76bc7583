/*
 * A ViewPager that declines to intercept a touch when the touch lands inside a TuoVideoView, so
 * the video view gets that gesture while swipes elsewhere still page. onInterceptTouchEvent asks
 * isTouchOnVideo. That method walks down the first child at each level and compares the raw screen
 * coordinates with the video's on-screen rectangle from getViewRect.
 */
package com.beltetor.solo.plugin.live.course.view;

import android.content.Context;
import android.graphics.RectF;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.media.view.TuoVideoView;

/**
 * 除了VideoView的区域外，其它所有区域都会进行滑动事件拦截
 */

public class CourseItemDetailPlayerViewPager extends ViewPager {
    public CourseItemDetailPlayerViewPager(Context context) {
        super(context);
    }

    public CourseItemDetailPlayerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Any exception from the lookup or the super call is printed and swallowed, and the touch
        // is then treated as not intercepted.
        try {
            if (isTouchOnVideo(this, ev.getRawX(), ev.getRawY())) {
                return false;
            }
            return super.onInterceptTouchEvent(ev);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * Only index 0 is followed at each level, for example pager, then its first page, then that
     * page's first child. A TuoVideoView at any other index is never found, and the walk stops
     * with false as soon as a first child is not a ViewGroup.
     */
    public boolean isTouchOnVideo(ViewGroup rootView, float rawX, float rawY) {
        View childView = rootView.getChildAt(0);
        if (childView instanceof ViewGroup) {
            if (childView instanceof TuoVideoView) {
                RectF viewRect = getViewRect(childView);
                if (viewRect.contains(rawX, rawY)) {
                    return true;
                }
                return false;
            }

            if (((ViewGroup) childView).getChildCount() > 0) {
                return isTouchOnVideo((ViewGroup) childView, rawX, rawY);
            }

        }

        return false;
    }

    /**
     * Screen coordinates let the rect compare directly with MotionEvent raw X and Y. A view at (0,
     * 200) sized 1080×600 gives the rect (0, 200, 1080, 800).
     */
    public static RectF getViewRect(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        return new RectF(location[0], location[1], location[0] + view.getWidth(), location[1] + view.getHeight());
    }
}
