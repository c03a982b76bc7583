/*
 * Runs the two network steps of SMS login for the fragment. requestSmsCode fetches a code and
 * keeps the token it returns. loginWithSmsCode sends the phone, the code and that token, saves the
 * user, moves the view to the main page, and on completion starts a user-profile fetch. Both
 * results reach the view through the field set by attachView, and each subscription is added to
 * the base class's subscriptions. A successful requestSmsCode has to come before login, or the
 * token sent is null.
 */
package com.beltetor.solo.login.login_code;

import android.text.TextUtils;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.ActivityStack;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.data.FingerLoginDataRepository;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;

import javax.inject.Inject;

import rx.Subscription;

/**
 * =================================================
 * 验证码登录界面 Presenter
 * =================================================
 */
public class FingerLoginCodePresenter extends BasePresenter<LoginContract.SmsCodeView> implements LoginContract.SmsCodePresenter {

    /**
     * Token from the latest successful code request; each resend replaces it.
     */
    private String verificationToken;
    /**
     * attachView sets only this field and does not call the base class; both subscribers read it
     * when they run.
     */
    private LoginContract.SmsCodeView view;

    @Inject
    public FingerLoginCodePresenter() {
    }

    @Override
    public void attachView(LoginContract.SmsCodeView mvpView) {
        this.view = mvpView;
    }

    @Override
    public void requestSmsCode(String phone) {
        Subscription subscription = FingerLoginDataRepository.requestBindPhoneCode(phone)
                .compose(new ResultTransformer<String>().createTransformer(this.view))
                .subscribe(new LoadingSubscriber<String>(this.view) {
                    @Override
                    public void onNext(String token) {
                        onSmsCodeSent(token);
                    }

                    public void onSmsCodeSent(String token) {
                        view.requestCodeSuccess();//发送验证码成功
                        verificationToken = token;
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Falls back to a fixed text when the error has no message, so this path
                        // never passes null to requestCodeFailure.
                        String errorMsg = "网络异常";
                        if (e != null && !TextUtils.isEmpty(e.getMessage())) {
                            errorMsg = e.getMessage();
                        }
                        view.requestCodeFailure(errorMsg);//发送验证码失败
                        // Hides the loader here because this override does not call the base
                        // onError.
                        view.hideLoadingProgress();
                    }
                });
        this.subscriptions.add(subscription);
    }

    @Override
    public void loginWithSmsCode(String phone, String code) {
        // An empty phone or code returns with no callback to the view at all.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            return;
        }
        Subscription subscription = FingerLoginDataRepository.loginWithSmsCode(phone, code, this.verificationToken)
                .compose(new ResultTransformer<OAuthUserResponseV1>().createTransformer(this.view))
                .subscribe(new LoadingSubscriber<OAuthUserResponseV1>(this.view) {
                    @Override
                    public void onNext(OAuthUserResponseV1 o) {
                        onLoginSucceeded(o);
                    }

                    public void onLoginSucceeded(OAuthUserResponseV1 response) {
                        // The user is saved before navigation.
                        FingerLoginDataRepository.saveLoginUser(response);
                        view.toMainPage();
                    }

                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        // The profile fetch starts only after the login stream completes; its
                        // callback is kept in a field and replaced on every completion, and its
                        // success and system-failure branches do nothing.
                        profileCallback = new OkHttpRequestCallBack<UserProfile>() {
                            @Override
                            public void onSystemFailure(String message, String extMsg) {
                            }

                            @Override
                            public void onBizSuccess(UserProfile data) {
                                onProfileLoaded(data);
                            }

                            @Override
                            public void onBizFailure(TuoResult result) {
                                super.onBizFailure(result);
                            }

                            public void onProfileLoaded(UserProfile userProfile) {
                            }
                        };

                        // Uses the first entry of ActivityStack as the context and the user id
                        // currently held by UserSession.
                        UserApi.getInstance().fetchUserProfileWithDefault(ActivityStack.get(0), UserSession.getInstance().getTokenUserId(), profileCallback, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Login errors get only LoadingSubscriber's default handling and never
                        // reach requestCodeFailure.
                        super.onError(e);
                    }
                });
        this.subscriptions.add(subscription);
    }

    private OkHttpRequestCallBack<UserProfile> profileCallback;
}
