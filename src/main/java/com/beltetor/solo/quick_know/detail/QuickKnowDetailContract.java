/*
 * Declares the two sides of the quick-know detail screen: a loading-aware view that renders a
 * detail response and its recommendation, and a presenter that fetches both by id.
 */
package com.beltetor.solo.quick_know.detail;

import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;

public interface QuickKnowDetailContract {

    interface View2 extends com.beltetor.solo.base.LoadingView {
        void initView(QuickKnowResourceInfoResponse response);

        void refreshRecommendView(QuickKnowResourceInfoResponse response);
    }

    interface Presenter extends com.beltetor.solo.base.Presenter<View2> {
        void loadDetail(long id);

        void loadRecommend(long id);
    }
}
