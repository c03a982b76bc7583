package com.beltetor.solo.view.forum;

import com.beltetor.solo.view.base.fragment.waterfall.InitLoadingFooterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

/**
 * A tab of the community (or live square) pager: one pull-to-refresh list. Subclasses set
 * isFirstLoadSuccess once their first page has arrived; until then, each time the tab is shown it
 * asks its list to load again, unless that first page is still on its way.
 */
public abstract class NewForumChildFragment extends SingleFragmentWithRefreshFrg {

    protected boolean isFirstLoadSuccess;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstLoadSuccess && fragment != null && fragment.isAdded() && !isFirstPageAsked()) {
            fragment.initData();
        }
    }

    /** Whether the list still shows the spinner of a first load: its page is asked, not yet answered. */
    private boolean isFirstPageAsked() {
        WaterfallListFragmentAdapter adapter = fragment.getAdapter();
        return adapter != null && adapter.getItemCount() > 0
                && adapter.getItemClass(adapter.getItemCount() - 1) == InitLoadingFooterViewHolder.class;
    }
}
