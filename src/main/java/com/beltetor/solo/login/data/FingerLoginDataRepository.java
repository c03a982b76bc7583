/*
 * Gathers the static helpers behind the login screens. They check whether the Wechat, QQ and Weibo
 * apps are installed, start authorization through SocialHelper, and map the resulting SocialUser
 * onto a CreateUserRequest. The SMS-code, password and social logins each build a LoginBody with
 * their grant type and pass it to login, which posts it to the token endpoint. Each call returns
 * an Observable, and Retrofit's Rx adapter sends the request only when it is subscribed. After a
 * successful response, saveLoginUser stores the user and then fans the login out to the other
 * subsystems.
 */
package com.beltetor.solo.login.data;

import android.app.Activity;
import android.support.annotation.StringDef;
import android.text.TextUtils;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.util.Logger;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.util.SocialAppUtils;
import com.beltetor.solo.bind_phone.data.api.BindPhoneService;
import com.beltetor.solo.common.clicklogin.LoginClickHelper;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponseV1;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.login.data.api.LoginApi;
import com.beltetor.solo.login.data.dto.LoginBody;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.net.RetrofitClient;
import com.beltetor.solo.social.SocialHelper;
import com.beltetor.solo.user.OAuthUserHelper;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.weex.WeexInstanceManager;

import rx.Observable;

/**
 * Holds no instance state; every member is static and is called on the class.
 */
public class FingerLoginDataRepository {


    public static final String GRANT_PASSWORD = "password";
    public static final String GRANT_VERIFICATION_CODE = "verification_code";
    public static final String GRANT_SOCIAL = "social";

    /**
     * Limits String parameters annotated with GRANT_TYPE to the three grant constants, so lint can
     * flag any other literal. LoginBody receives one of these as its grant type.
     */
    @StringDef({GRANT_PASSWORD, GRANT_VERIFICATION_CODE, GRANT_SOCIAL})
    public @interface GRANT_TYPE {
    }

    /**
     * 判断是否安装了微信客户端
     *
     * @return true可用
     */
    public static boolean isWechatInstalled() {
        return SocialAppUtils.isWechatInstalled(AppActivityTracker.getApplication());
    }

    /**
     * 判断是否安装了qq客户端
     *
     * @return true可用
     */
    public static boolean isQqInstalled() {
        return SocialAppUtils.isQqInstalled(AppActivityTracker.getApplication());
    }

    /**
     * 判断是否安装了微博客户端
     *
     * @return true可用
     */
    public static boolean isWeiboInstalled() {
        return SocialAppUtils.isWeiboInstalled(AppActivityTracker.getApplication());

    }


    /* 选择微信授权 */
    public static boolean authorizeWechat(Activity activity, ShareResultListener shareResultListener) {
        return SocialHelper.getInstance().with(activity, shareResultListener).authorize(Platform.Wechat);
    }

    /**
     * 选择qq授权
     */
    public static boolean authorizeQq(Activity activity, ShareResultListener shareResultListener) {
        return SocialHelper.getInstance().with(activity, shareResultListener).authorize(Platform.QQ);
    }

    /**
     * 选择weibo授权
     */
    public static void authorizeWeibo(Activity activity, ShareResultListener shareResultListener) {
        // Unlike authorizeWechat and authorizeQq, this drops the boolean returned by authorize, so
        // callers cannot tell whether authorization started.
        SocialHelper.getInstance().with(activity, shareResultListener).authorize(Platform.Weibo);
    }

    /**
     * 组建创建用户的请求参数
     */
    public static CreateUserRequest buildCreateUserRequest(SocialUser socialUser) {
        // The result stays null for any platform other than Wechat, QQ and Weibo, and for Wechat
        // when either id is empty, so callers must check for null. Gender maps as 1 to 1 and any
        // other value (for example 2 or 0) to 0. The provider ids are Weibo 1, Wechat 2 and QQ 3.
        CreateUserRequest result = null;
        if (socialUser.getPlatform() == Platform.Wechat) {
            String wechatOpenId = socialUser.getOpenId();
            // For Wechat, getOpenId becomes the account number and getUid is sent as the union id;
            // both must be non-empty for a request to be built.
            String wechatUnionId = socialUser.getUid();
            Logger.log("TAG_LOGIN", "MobileLoginActivity->onSuccess 微信授权回掉 openid:" + wechatOpenId + ",unionid:" + wechatUnionId);
            if (!TextUtils.isEmpty(wechatOpenId) && !TextUtils.isEmpty(wechatUnionId)) {
                result = new CreateUserRequest();
                result.setSex(socialUser.getGender() == 1 ? 1 : 0);
                // Only the Wechat branch swaps a null nickname for an empty string; the QQ and
                // Weibo branches pass getNickname through, which may be null.
                result.setUserNick(socialUser.getNickname() != null ? socialUser.getNickname() : "");
                result.setAccountNo(wechatOpenId);
                result.setIconPath(socialUser.getImageUrl());
                result.setWechatUnionId(wechatUnionId);
                result.setProviderId(2);
            } else {
                Logger.log("TAG_LOGIN", "MobileLoginActivity->onSuccess 微信授权id有空:openid:" + wechatOpenId + ",unionid:" + wechatUnionId);
            }
        } else if (socialUser.getPlatform() == Platform.QQ) {
            Logger.log("TAG_LOGIN", "MobileLoginActivity->onSuccess QQ授权回掉");
            result = new CreateUserRequest();
            result.setSex(socialUser.getGender() == 1 ? 1 : 0);
            result.setUserNick(socialUser.getNickname());
            result.setIconPath(socialUser.getImageUrl());
            result.setAccountNo(socialUser.getOpenId());
            result.setProviderId(3);
        } else if (socialUser.getPlatform() == Platform.Weibo) {
            Logger.log("TAG_LOGIN", "MobileLoginActivity->onSuccess 微博授权回掉");
            result = new CreateUserRequest();
            result.setSex(socialUser.getGender() == 1 ? 1 : 0);
            result.setUserNick(socialUser.getNickname());
            result.setIconPath(socialUser.getImageUrl());
            result.setProvince(socialUser.getProvince());
            result.setCity(socialUser.getCity());
            // Weibo is the only branch that uses getUid as the account number and that also copies
            // province and city.
            result.setAccountNo(socialUser.getUid());
            result.setProviderId(1);
        }
        return result;
    }




    /**
     * Goes through BindPhoneService rather than LoginApi; no SMS is sent until the returned
     * Observable is subscribed.
     */
    public static Observable<TuoResult<String>> requestBindPhoneCode(String mobileNo) {
        return RetrofitClient.getInstance().create(BindPhoneService.class).sendSmsVerify(mobileNo);
    }

    /**
     * Builds a verification_code grant. The phone number is sent as the username, together with
     * the typed code and uniqueSmsKey.
     */
    public static Observable<TuoResult<OAuthUserResponseV1>> loginWithSmsCode(String mobileNo, String smsCode, String uniqueSmsKey) {
        LoginBody loginBody = new LoginBody(GRANT_VERIFICATION_CODE);
        loginBody.setUsername(mobileNo);
        loginBody.setCode(smsCode);
        loginBody.setUniqueSmsKey(uniqueSmsKey);
        return login(loginBody);
    }

    /**
     * Builds a password grant, with only the username and password on top of the grant type.
     */
    public static Observable<TuoResult<OAuthUserResponseV1>> loginWithPassword(String username, String password) {
        LoginBody loginBody = new LoginBody(GRANT_PASSWORD);
        loginBody.setUsername(username);
        loginBody.setPassword(password);
        return login(loginBody);


    }

    public static Observable<TuoResult<OAuthUserResponseV1>> loginWithSocial(String userNick, int sex, String iconPath, int providerId, String providerUserId, String wechatUnionId) {

        LoginBody loginBody = new LoginBody(GRANT_SOCIAL);
        loginBody.setUserNick(userNick);
        loginBody.setSex(sex);
        loginBody.setIconPath(iconPath);
        loginBody.setProviderId(providerId);
        loginBody.setProviderUserId(providerUserId);
        // The union id is set only when it is non-empty, so a null or empty value (as for QQ and
        // Weibo) leaves the field unset in the body.
        if (!TextUtils.isEmpty(wechatUnionId)) {
            loginBody.setWechatUnionId(wechatUnionId);
        }
        return login(loginBody);
    }

    /**
     * All three login variants end here. Each call makes a new LoginApi proxy from the shared
     * RetrofitClient and posts the body to the token endpoint.
     */
    public static Observable<TuoResult<OAuthUserResponseV1>> login(LoginBody loginBody) {
        return RetrofitClient.getInstance().create(LoginApi.class).loginByBody(loginBody);
    }


    /**
     * 登录成功，保存用户，然后刷新用户信息
     */
    public static void saveLoginUser(OAuthUserResponseV1 oAuthUserResponse) {

        //1.存储用户
        OAuthUserHelper.saveOAuthUser(oAuthUserResponse);

        //给h5或者native传token发送token
        WeexInstanceManager.getInstance().sendTypeOne();

        //3.请求用户信息
        if (UserSession.getInstance().isLoggedIn()) {
            // Runs only if UserSession reports a logged-in user after the save above; otherwise
            // the profile is not refreshed.
            UserApi.getInstance().refreshCurrentUserProfile(true);
        }

        //腾讯IMLogin
        LoginHelper.loginTencentIm();

        //登录成功 action 发送
        AnalyticsManager.dispatchJsonEvent(null, String.valueOf(UserSession.getInstance().getTokenUserId()), null);

        // Runs last, after the token broadcast, the IM login and the analytics event have been
        // dispatched.
        LoginClickHelper.clearPendingView();

    }


}
