/*
 * Turns the dialog's code and submit actions into repository calls. Each call runs through the
 * shared result transformer and a loading subscriber, both bound to the attached view, and is kept
 * in the inherited subscriptions collection. attachView must run before either request, because
 * both requests pass the stored view to the transformer and subscriber and call back into it.
 */
package com.beltetor.solo.bind_phone;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.bind_phone.data.BindPhoneRepository;
import com.beltetor.solo.bind_phone.data.dto.GuideBoundPhoneSubmitRequest;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;

import javax.inject.Inject;

import rx.Subscription;

public class BindPhonePresenter extends BasePresenter<BindPhoneContract.BindPhoneViewContract> implements BindPhoneContract.BindPhonePresenterContract {
    /**
     * Read by both request callbacks; it stays null until attachView runs.
     */
    private BindPhoneContract.BindPhoneViewContract view;

    @Inject
    public BindPhonePresenter() {
    }

    @Override
    public void attachView(BindPhoneContract.BindPhoneViewContract view) {
        this.view = view;
    }

    @Override
    public void requestCode(String phone) {
        // The phone is passed on unchanged, and the dialog only calls this with a non-empty
        // trimmed number.
        Subscription subscription = BindPhoneRepository.sendSmsCode(phone)
                .compose(new ResultTransformer<String>().createTransformer(view))
                .subscribe(new LoadingSubscriber<String>(view) {
                    @Override
                    public void onNext(String s) {
                        onCodeSent(s);
                    }

                    public void onCodeSent(String s) {
                        // A successful send starts the view's code button countdown. An error goes
                        // to the base handler and never disables the button.
                        BindPhonePresenter.this.view.startCountDown();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Kept with the presenter's other requests in the inherited collection.
        subscriptions.add(subscription);
    }

    @Override
    public void submit(GuideBoundPhoneSubmitRequest request) {
        Subscription subscription = BindPhoneRepository.submitBoundPhone(request)
                .compose(new ResultTransformer<String>().createTransformer(view))
                .subscribe(new LoadingSubscriber<String>(view) {
                    @Override
                    public void onNext(String s) {
                        onSubmitted(s);
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();

                        // The view closes only on completion, after the base handler has run. The
                        // returned string is unused, and an error leaves the dialog open.
                        BindPhonePresenter.this.view.close();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    public void onSubmitted(String s) {
                    }
                });
        subscriptions.add(subscription);
    }
}
