/*
 * Presenter for the class-guide screen. fetchData requests the head master for a user, category
 * and plan through an RxJava stream. It keeps the latest successful response, pushes it to the
 * attached view and ends refreshing. handleBackPress later hands that kept response to the view's
 * back dialog. attachView must run before either call, because both use the stored view.
 */
package com.beltetor.solo.plugin.pro.class_guide;

import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.class_guide.a.VipHeadMasterApi;
import com.beltetor.solo.plugin.pro.config.VipConfig;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;

import javax.inject.Inject;

import rx.Subscription;

public class ClassGuidePresenterImpl extends BasePresenter<ClassGuideContract.ClassGuideView> implements ClassGuideContract.ClassGuidePresenter {

    @Inject
    public ClassGuidePresenterImpl() {
    }

    private ClassGuideContract.ClassGuideView view;

    /**
     * Stores the view in this class's own field, which the subscriber callbacks and
     * handleBackPress read.
     */
    @Override
    public void attachView(ClassGuideContract.ClassGuideView view) {
        this.view = view;
    }

    //记录保存下当前获取到的班导信息
    private VipHeadMasterResponse headMasterResponse;

    @Override
    public void fetchData(long userId, long categoryId, long planId) {
        String path = String.format(VipConfig.getInstance().getHeadMasterPath(), userId, categoryId, planId);
        // The transformer and the LoadingSubscriber both receive the view. stopRefreshing is
        // called from onNext, onCompleted and onError, so the refresh indicator ends however the
        // stream finishes.
        Subscription subscription = VipHeadMasterApi.fetchHeadMaster(userId, categoryId, planId)
                .compose(new ResultTransformer().createTransformer(view))
                .subscribe(new LoadingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        handleResponse((VipHeadMasterResponse) o);
                    }

                    public void handleResponse(VipHeadMasterResponse response) {
                        // Kept for handleBackPress; until a response arrives, the back dialog is
                        // given null.
                        headMasterResponse = response;
                        ClassGuidePresenterImpl.this.view.showDataInfo(response);
                        ClassGuidePresenterImpl.this.view.stopRefreshing();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        ClassGuidePresenterImpl.this.view.stopRefreshing();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        ClassGuidePresenterImpl.this.view.stopRefreshing();
                    }
                });
        // Tracked in the inherited subscriptions collection rather than in a field of this class.
        subscriptions.add(subscription);

    }

    @Override
    public void handleBackPress() {
        view.showBackDialog(headMasterResponse);
    }

}
