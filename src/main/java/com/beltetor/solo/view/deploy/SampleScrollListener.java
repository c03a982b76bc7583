/*
 * Pauses Picasso requests tagged with the given context while the grid is flinging, and resumes
 * them when the grid is idle or dragged by touch, so images load only when scrolling slows.
 */
package com.beltetor.solo.view.deploy;

import android.content.Context;
import android.widget.AbsListView;

import com.squareup.picasso.Picasso;

class SampleScrollListener implements AbsListView.OnScrollListener {
    private final Context context;

    public SampleScrollListener(Context context) {
        this.context = context;
    }

    @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        final Picasso picasso = Picasso.with(context);
        if (scrollState == SCROLL_STATE_IDLE || scrollState == SCROLL_STATE_TOUCH_SCROLL) {
            picasso.resumeTag(context);
        } else {
            // Only the fling state reaches this branch.
            picasso.pauseTag(context);
        }
    }

    @Override public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }
}
