/*
 * Fetches a quick-know detail through QuickKnowDetailApi and hands the response to the stored
 * view. Both load methods call the same endpoint with the same id. They differ only in the
 * transformer and subscriber they use and in which view callback gets the result. attachView must
 * run before either load, because both subscribers read the view field.
 */
package com.beltetor.solo.quick_know.detail;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.quick_know.detail.api.QuickKnowDetailApi;
import com.beltetor.solo.quick_know.dto.QuickKnowResourceInfoResponse;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;

import javax.inject.Inject;

public class QuickKnowDetailPresenter extends BasePresenter<QuickKnowDetailContract.View2> implements QuickKnowDetailContract.Presenter {
    private QuickKnowDetailContract.View2 view;

    @Inject
    public QuickKnowDetailPresenter() {
    }

    @Override
    public void attachView(QuickKnowDetailContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadDetail(long id) {
        // The view is passed to both the transformer and the subscriber here, and the result
        // builds the whole screen through initView.
        QuickKnowDetailApi.getDetail(id).compose(new ResultTransformer<QuickKnowResourceInfoResponse>().createTransformer(view)).subscribe(new LoadingSubscriber<QuickKnowResourceInfoResponse>(view) {
            @Override
            public void onNext(QuickKnowResourceInfoResponse response) {
                QuickKnowDetailPresenter.this.view.initView(response);
            }
        });
    }

    @Override
    public void loadRecommend(long id) {
        // Unlike loadDetail, neither the transformer nor the subscriber receives the view, and the
        // response only rebuilds the recommendation panel.
        QuickKnowDetailApi.getDetail(id).compose(new ResultTransformer<QuickKnowResourceInfoResponse>().createTransformer()).subscribe(new LoadingSubscriber<QuickKnowResourceInfoResponse>() {
            @Override
            public void onNext(QuickKnowResourceInfoResponse response) {
                QuickKnowDetailPresenter.this.view.refreshRecommendView(response);
            }
        });
    }
}
