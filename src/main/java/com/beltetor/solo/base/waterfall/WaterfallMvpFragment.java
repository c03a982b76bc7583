/*
 * Concrete waterfall fragment that hands refresh and next-page requests to an injected
 * WaterfallMvpPresenter; initData starts with a refresh.
 */
package com.beltetor.solo.base.waterfall;

import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

import java.util.ArrayList;

import javax.inject.Inject;

public class WaterfallMvpFragment extends RecycleViewMvpFragment {
    @Inject
    WaterfallMvpPresenter presenter;

    @Override
    public void injectComponent() {
    }

    /**
     * presenter must already be injected, since injectComponent here does nothing; attachView
     * registers this fragment as the presenter's view.
     */
    @Override
    public void presenterSubscribe() {
        presenter.attachView(this);
    }

    @Override
    public void initData() {
        onRefresh();
    }

    @Override
    public void onRefresh() {
        presenter.refresh();
    }

    @Override
    public void onLoadMore() {
        presenter.loadNextPage();
    }

    @Override
    public void assemblyData(Object vo, ArrayList<WaterfallItem> cache, int position, boolean isRefresh, boolean isRealContent) {

    }

}
