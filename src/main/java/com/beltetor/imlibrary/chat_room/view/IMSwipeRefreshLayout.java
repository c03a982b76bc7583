/*
 * Subclasses SwipeRefreshLayout without adding any behaviour; both constructors pass straight
 * through, so it can be built in code or inflated from XML.
 */
package com.beltetor.imlibrary.chat_room.view;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;

public class IMSwipeRefreshLayout extends SwipeRefreshLayout {

    public IMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public IMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
