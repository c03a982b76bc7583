package com.beltetor.solo.view.forum;

import com.beltetor.solo.view.post.SingleFragmentWithRefreshFrg;

/**
 * A tab of the community (or live square) pager: one pull-to-refresh list. Subclasses set
 * isFirstLoadSuccess once their first page has arrived; until then, each time the tab is shown it
 * asks its list to load again.
 */
public abstract class NewForumChildFragment extends SingleFragmentWithRefreshFrg {

    protected boolean isFirstLoadSuccess;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && !isFirstLoadSuccess && fragment != null && fragment.isAdded()) {
            fragment.initData();
        }
    }
}
