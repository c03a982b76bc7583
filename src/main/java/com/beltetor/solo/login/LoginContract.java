/*
 * Declares the MVP contracts for the login screens. Each presenter interface is tied through
 * Presenter<V> to the view it drives: password login, third-party login, phone-number entry and
 * SMS-code login. Every view extends LoadingView. Presenters report back only through the view
 * methods declared here, such as toMainPage once a login has gone through.
 */
package com.beltetor.solo.login;

import android.app.Activity;

import com.beltetor.social.model.SocialUser;
import com.beltetor.solo.base.LoadingView;
import com.beltetor.solo.base.Presenter;
import com.beltetor.solo.dto.CreateUserRequest;

/**
 * @FileName LoginContract
 * @Description 登录
 */
public interface LoginContract {

    interface LoginMainPresenter extends Presenter<LoginMainView> {
        /**
         * 账号密码登录
         */
        void login(String userName, String password);
    }

    interface LoginMainView extends LoadingView {

        /**
         * 关闭该页面
         */
        void closePage();

        /**
         * 展示发送验证码界面
         */
        void bindShowCodeView();

        /**
         * 密码显示或隐藏
         */
        void showPassword(boolean isShow);

        void toMainPage();

    }


    /**
     * loginWithSocial takes the same six values in the same order as
     * FingerLoginDataRepository.loginWithSocial, which turns them into a social-grant LoginBody.
     */
    interface SocialLoginPresenter extends Presenter<SocialLoginView> {
        /**
         * 组建创建用户的请求参数
         */
        CreateUserRequest buildCreateUserRequest(SocialUser socialUser);

        /**
         * 第三方的登录
         */
        void loginWithSocial(String userNick, int sex, String iconPath, int providerId, String providerUserId, String wechatUnionId);

        void loginWithWechat(Activity activity);

        void loginWithQq(Activity activity);

        void loginWithWeibo(Activity activity);

    }

    interface SocialLoginView extends LoadingView {
        void toMainPage();

        void showUnInstallTips(String string);
    }


    /**
     * Declares no methods of its own, so an implementation exposes only what Presenter defines.
     */
    interface InputPhonePresenterContract extends Presenter<InputPhoneView> {


    }

    interface InputPhoneView extends LoadingView {
        void setLoginEnable();

        void goToSmsCodePage();
    }


    interface SmsCodePresenter extends Presenter<SmsCodeView> {

        void requestSmsCode(String phoneNumber);

        void loginWithSmsCode(String phoneNumber, String smsCode);

    }

    /**
     * requestCodeSuccess and requestCodeFailure are the two outcomes of
     * SmsCodePresenter.requestSmsCode; only the failure callback carries a text.
     */
    interface SmsCodeView extends LoadingView {

        void toMainPage();

        void bindShowCodeView();

        void requestCodeSuccess();

        void requestCodeFailure(String text);

        void startCountDown();
    }

}
