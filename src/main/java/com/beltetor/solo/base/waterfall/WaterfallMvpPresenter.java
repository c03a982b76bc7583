/*
 * Keeps paging state: refresh resets to page 1, loadNextPage advances pageIndex, and the
 * subclass's fetchData is expected to report through onDataLoaded, which forwards the page to the
 * view.
 */
package com.beltetor.solo.base.waterfall;

import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.base.LoadingView;

import java.util.ArrayList;

public abstract class WaterfallMvpPresenter extends BasePresenter {
    private WaterfallMvpView view;
    private boolean isEnd = false;
    /**
     * createQuery runs during construction, before subclass fields are initialised.
     */
    private BaseQuery query = createQuery();

    @Override
    public void attachView(LoadingView view) {
        this.view = (WaterfallMvpView) view;
    }

    protected abstract BaseQuery createQuery();

    public void refresh() {
        query.pageIndex = 1;
        isEnd = false;
        fetchData(query);
    }

    public void loadNextPage() {
        query.pageIndex = query.pageIndex + 1;
        requestPage(query);
    }

    public abstract void fetchData(BaseQuery query);

    public void onDataLoaded(ArrayList result) {
        if (result == null || result.isEmpty()) {
            isEnd = true;
        }
        // isRefresh is pageIndex == 1: after refresh and two loadNextPage calls pageIndex is 3, so
        // rows are appended.
        view.setData(query, result, isEnd, query.pageIndex == 1);
    }

    public void requestPage(BaseQuery query) {
        fetchData(query);
    }
}
