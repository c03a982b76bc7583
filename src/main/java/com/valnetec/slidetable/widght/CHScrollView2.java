/*
 * A HorizontalScrollView that reports touches and scroll changes to a shared ScrollManager. A
 * touch tells the manager which view the user is handling. After that, only the view the manager
 * returns as scrolling passes its offsets to the manager, while other views take the default path.
 * setScrollManage must be called before any of this happens.
 */
package com.valnetec.slidetable.widght;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;

import com.valnetec.slidetable.widght.scroll.ScrollManager;

/**
 * 简介：水平滚动视图，统一的项目列
 */
public class CHScrollView2 extends HorizontalScrollView {

    private ScrollManager scrollManager = null;

    public CHScrollView2(Context context) {
        super(context);
    }

    public CHScrollView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CHScrollView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    public void setScrollManage(ScrollManager sm) {
        scrollManager = sm;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The manager is told before super handles the touch, so any onScrollChanged the touch
        // triggers already follows that notification.
        if (scrollManager != null)
            scrollManager.onScrollTouched(this);
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // Without a manager nothing runs here, not even super.
        if (scrollManager != null) {
            // Scroll changes are dropped while the manager reports no scrolling view.
            if (scrollManager.getScrollingView() == null)
                return;
            // The reported view hands its offsets to the manager instead of calling super. Other
            // views fall through to the default handling.
            if (scrollManager.getScrollingView() == this) {
                scrollManager.onScrolled(l, t, oldl, oldt);
            } else {
                super.onScrollChanged(l, t, oldl, oldt);
            }
        }
    }

}
