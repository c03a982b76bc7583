/*
 * Performs the password login. login sends the phone and password through
 * FingerLoginDataRepository and passes the result through ResultTransformer and a
 * LoadingSubscriber bound to the attached view. A successful result is saved as the logged-in user
 * and the view moves to the main page, after which a user profile request follows.
 */
package com.beltetor.solo.login.login_password;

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

public class FingerLoginPasswordPresenter extends BasePresenter<LoginContract.LoginMainView> implements LoginContract.LoginMainPresenter {
    /**
     * Set by attachView and handed to the transformer and subscriber inside login, so attachView
     * must run before login.
     */
    private LoginContract.LoginMainView view;
    private OkHttpRequestCallBack<UserProfile> profileCallback;

    @Inject
    public FingerLoginPasswordPresenter() {
        super();
    }

    @Override
    public void attachView(LoginContract.LoginMainView view) {
        this.view = view;
    }

    @Override
    public void login(String mPhone, String password) {
        // An empty or null phone or password ends the call before any request, with no message to
        // the view.
        if (TextUtils.isEmpty(mPhone) || TextUtils.isEmpty(password)) {
            return;
        }
        Subscription subscription = FingerLoginDataRepository.loginWithPassword(mPhone, password)
                .compose(new ResultTransformer().createTransformer(view))
                .subscribe(new LoadingSubscriber(view) {

                    @Override
                    public void onNext(Object o) {
                        // The subscriber receives plain objects, and the cast assumes the login
                        // stream emits OAuthUserResponseV1.
                        handleLoginResult((OAuthUserResponseV1) o);
                    }

                    public void handleLoginResult(OAuthUserResponseV1 result) {
                        // The user is saved before toMainPage, so the stored login is in place
                        // when navigation starts.
                        FingerLoginDataRepository.saveLoginUser(result);
                        FingerLoginPasswordPresenter.this.view.toMainPage();
                    }

                    @Override
                    public void onCompleted() {
                        // In RxJava onCompleted follows the last onNext, so the profile request
                        // runs only after handleLoginResult. It is never reached when the stream
                        // ends in onError.
                        super.onCompleted();
                        // 登录完成后拉取当前用户资料
                        FingerLoginPasswordPresenter.this.profileCallback = new OkHttpRequestCallBack<UserProfile>() {

                            @Override
                            public void onBizSuccess(UserProfile userProfile) {
                                handleProfile(userProfile);
                            }

                            @Override
                            public void onBizFailure(TuoResult tuoResult) {
                                super.onBizFailure(tuoResult);
                            }

                            public void handleProfile(UserProfile userProfile) {

                            }

                            @Override
                            public void onSystemFailure(String tag, String msg) {

                            }

                        };
                        // The profile is requested with the activity at index 0 of ActivityStack
                        // and the token user id from UserSession. The callback is kept in
                        // profileCallback, replacing any callback from an earlier login.
                        UserApi.getInstance().fetchUserProfileWithDefault(ActivityStack.get(0), UserSession.getInstance().getTokenUserId(), FingerLoginPasswordPresenter.this.profileCallback, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
        // Kept in the inherited subscriptions collection along with those from earlier calls.
        subscriptions.add(subscription);
    }

}
