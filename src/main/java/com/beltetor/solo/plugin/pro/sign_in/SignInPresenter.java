/*
 * Drives the sign-in screen. It loads a plan's clock-in data and passes it to the attached view.
 * It can also post a clock-in and, on success, reload that data, open the share panel and show a
 * toast. Both requests add their subscriptions to the inherited subscriptions collection.
 * attachView must run before either request, because every callback uses the stored view.
 */
package com.beltetor.solo.plugin.pro.sign_in;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.plugin.pro.greet.data.dto.VipUserStudyPlanConsoleResponse;
import com.beltetor.solo.plugin.pro.sign_in.data.SignInRepository;
import com.beltetor.solo.plugin.pro.sign_in.data.dto.VipStudyPlanClockDataResponse;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.utils.ToastHelper;

import javax.inject.Inject;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SignInPresenter extends BasePresenter<SignInContract.View2> implements SignInContract.Presenter {

    /**
     * Set by attachView and used by every callback below; it stays null until attachView runs.
     */
    private SignInContract.View2 view;

    @Inject
    public SignInPresenter() {
    }

    @Override
    public void attachView(SignInContract.View2 view) {
        this.view = view;
    }

    @Override
    public void loadClockData(Long planId) {
        // The view is passed to ResultTransformer, which turns the TuoResult stream into the bare
        // response type that this subscriber takes.
        Subscription subscription = SignInRepository
                .getClockData(planId)
                .compose(new ResultTransformer<VipStudyPlanClockDataResponse>().createTransformer(view))
                .subscribe(new LoadingSubscriber<VipStudyPlanClockDataResponse>(view) {
                    public void handleResponse(VipStudyPlanClockDataResponse vipStudyPlanClockDataResponse) {
                        view.showSignInData(vipStudyPlanClockDataResponse);
                    }

                    @Override
                    public void onNext(VipStudyPlanClockDataResponse vipStudyPlanClockDataResponse) {
                        handleResponse(vipStudyPlanClockDataResponse);
                    }

                    @Override
                    public void onCompleted() {
                    }
                });
        // Kept in the inherited collection together with the other request's subscription.
        subscriptions.add(subscription);
    }

    @Override
    public void clockIn(long planId) {
        // Here scheduling is set directly and no transformer is used, so the full TuoResult
        // reaches the subscriber and its success flag and message are checked by hand.
        Subscription subscription = SignInRepository
                .clockIn(planId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new LoadingSubscriber<TuoResult<VipUserStudyPlanConsoleResponse>>(view) {

                    public void handleResponse(TuoResult result) {
                        if (result.isSuccess()) {
                            // the page shows the day checked in from the server's data
                            loadClockData(planId);
                            view.showSharePanel();
                            ToastHelper.showSuccessToast("打卡成功");
                        } else {
                            // On failure the server's message is shown as a toast, and the data is
                            // neither reloaded nor shared.
                            ToastHelper.show(result.getMsg());
                        }
                    }

                    @Override
                    public void onNext(TuoResult<VipUserStudyPlanConsoleResponse> vipUserStudyPlanClockDataResponse) {
                        // 直接处理完整的TuoResult，以便读取成功状态与提示信息
                        handleResponse(vipUserStudyPlanClockDataResponse);
                    }

                });
        subscriptions.add(subscription);
    }
}
