package com.beltetor.solo.plugin.minivideo.play.snap;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PagerSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 整页翻动的 RecyclerView：每次停在一页上，停稳后通知选中的页
 */
public class VideoPagerSnapHelper extends PagerSnapHelper {
    private OnPageSelectedListener onPageSelectedListener;
    private RecyclerView recyclerView;
    private View lastSelected;

    public void setOnPageSelectedListener(OnPageSelectedListener listener) {
        this.onPageSelectedListener = listener;
    }

    /**
     * Snaps the list page by page and reports the page it settles on.
     */
    public void attach(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    notifySelected();
                }
            }
        });
    }

    private void notifySelected() {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        View snapView = findSnapView(layoutManager);
        if (snapView == null && layoutManager instanceof LinearLayoutManager) {
            snapView = layoutManager.findViewByPosition(((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition());
        }
        if (snapView != null && snapView != lastSelected) {
            lastSelected = snapView;
            if (onPageSelectedListener != null) {
                onPageSelectedListener.onPageSelected(snapView);
            }
        }
    }
}
