/*
 * Drives third-party sign-in with WeChat, QQ and Weibo. Each loginWith method asks
 * FingerLoginDataRepository to start authorization with the shared loginListener. For WeChat and
 * QQ, a false return shows a tip on the view. On success the listener builds a CreateUserRequest
 * and calls loginWithSocial, which subscribes to the repository's login observable, saves the
 * returned user, opens the main page, and fetches the user profile once the stream completes.
 * attachView must run before any login, because the listener and the subscriber both dereference
 * view.
 */
package com.beltetor.solo.login.login_main;

import android.app.Activity;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.ActivityStack;
import com.beltetor.solo.base.BasePresenter;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.login.LoginContract;
import com.beltetor.solo.login.data.FingerLoginDataRepository;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.rx.LoadingSubscriber;
import com.beltetor.solo.rx.ResultTransformer;
import com.beltetor.solo.share.ShareManager;
import com.beltetor.solo.utils.NullDefaults;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.model.SocialUser;

import javax.inject.Inject;

import rx.Subscription;

/**
 * 调用第三方登录，包括 wechat, qq, weibo
 */
public class FingerLoginPresenter extends BasePresenter<LoginContract.SocialLoginView> implements LoginContract.SocialLoginPresenter {

    /**
     * Set only by attachView. Every loading, tip and navigation callback below reads it.
     */
    private LoginContract.SocialLoginView view;

    /**
     * Replaced with a new callback each time a login stream completes, then handed to the profile
     * fetch.
     */
    private OkHttpRequestCallBack<UserProfile> profileCallback;

    @Inject
    public FingerLoginPresenter() {
        // The returned instance is discarded, so this call is made only for what getInstance does
        // when it runs.
        ShareManager.getInstance();
    }

    @Override
    public void attachView(LoginContract.SocialLoginView view) {
        this.view = view;
    }

    @Override
    public void loginWithWechat(Activity activity) {
        // A false return is read as WeChat not being installed, so the tip tells the user to pick
        // another way to log in.
        if (!FingerLoginDataRepository.authorizeWechat(activity, loginListener)) {
            view.showUnInstallTips("你还未安装微信，请使用“其他方式登录”");
        }
    }

    @Override
    public void loginWithQq(Activity activity) {
        if (!FingerLoginDataRepository.authorizeQq(activity, loginListener)) {
            view.showUnInstallTips("你还未安装QQ，请使用“其他方式登录”");
        }
    }

    @Override
    public void loginWithWeibo(Activity activity) {
         // The return value is not checked, so Weibo never shows an uninstall tip.
         FingerLoginDataRepository.authorizeWeibo(activity, loginListener);
    }


    /**
     * Shared by all three providers. onStart shows the loading progress, onComplete and onResult
     * hide it, and onSuccess starts the server login.
     */
    private ShareResultListener loginListener = new ShareResultListener() {
        @Override
        public void onComplete() {
            view.hideLoadingProgress();
        }

        @Override
        public void onStart() {
            view.showLoadingProgress();
        }


        /**
         * 通过第三方登录获取到的 socialUser 构建成 CreateUserRequest，再发起登录
         */
        @Override
        public void onSuccess(SocialUser socialUser) {
            CreateUserRequest createUserRequest = buildCreateUserRequest(socialUser);
            // Nick, sex, icon path and provider id go through NullDefaults before they reach
            // loginWithSocial, whose sex and providerId parameters are primitive ints.
            String nick = NullDefaults.nullToEmpty(createUserRequest.getUserNick());
            int sex = NullDefaults.nullToZero(createUserRequest.getSex());
            String iconPath = NullDefaults.nullToEmpty(createUserRequest.getIconPath());
            int providerId = NullDefaults.nullToZero(createUserRequest.getProviderId());
            // The open id is preferred and getUid is used only when it is null. An empty-string
            // open id is kept as is.
            String uid = socialUser.getOpenId();
            if (uid == null) {
                uid = socialUser.getUid();
            }

            // The WeChat union id is passed without a null default, so it may reach the repository
            // as null.
            loginWithSocial(
                    nick,
                    sex,
                    iconPath,
                    providerId,
                    uid,
                    createUserRequest.getWechatUnionId()

            );
        }

        @Override
        public void onResult(String message) {
            view.hideLoadingProgress();
        }
    };

    /**
     * 通过第三方的授权信息 构建请求参数
     */
    @Override
    public CreateUserRequest buildCreateUserRequest(SocialUser socialUser) {
        // Delegates the mapping from SocialUser to request fields to the repository.
        return FingerLoginDataRepository.buildCreateUserRequest(socialUser);
    }


    @Override
    public void loginWithSocial(
            String userNick,
            int sex,
            String iconPath,
            int providerId,
            String openId,
            String unionId
    ) {

        // The repository's observable passes through ResultTransformer bound to view, then into a
        // LoadingSubscriber that also reports to view. onNext casts each item to
        // OAuthUserResponseV1, so the stream must emit that type.
        Subscription subscription = FingerLoginDataRepository.loginWithSocial(userNick, sex, iconPath, providerId, openId, unionId)
                .compose(new ResultTransformer().createTransformer(view))
                .subscribe(new LoadingSubscriber(view) {
                    @Override
                    public void onNext(Object oAuthUserResponse) {
                        onLoginResponse((OAuthUserResponseV1) oAuthUserResponse);
                    }

                    // For each response, persists the login user through the repository first,
                    // then asks the view to open the main page.
                    public void onLoginResponse(OAuthUserResponseV1 oAuthUserResponse) {
                        FingerLoginDataRepository.saveLoginUser(oAuthUserResponse);
                        FingerLoginPresenter.this.view.toMainPage();
                    }

                    @Override
                    public void onCompleted() {
                        // onCompleted runs only when the stream ends without error, so the profile
                        // fetch below is skipped after a failed login.
                        super.onCompleted();
                        profileCallback = new OkHttpRequestCallBack<UserProfile>() {
                            public void onProfileLoaded(UserProfile userProfile) {
                            }

                            @Override
                            public void onBizSuccess(UserProfile userProfile) {
                                onProfileLoaded(userProfile);
                            }

                            @Override
                            public void onSystemFailure(String errorCode, String errorMessage) {
                            }

                            @Override
                            public void onBizFailure(TuoResult tuoResult) {
                                super.onBizFailure(tuoResult);
                            }
                        };
                        // Uses the activity at index 0 of ActivityStack as the context and the
                        // token user id from UserSession, with null as the last argument.
                        UserApi.getInstance().fetchUserProfileWithDefault(ActivityStack.get(0), UserSession.getInstance().getTokenUserId(), profileCallback, null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Error handling is left entirely to LoadingSubscriber.
                        super.onError(e);
                    }
                });

        // Kept in the inherited subscriptions collection together with the presenter's other
        // subscriptions.
        subscriptions.add(subscription);

    }

}
