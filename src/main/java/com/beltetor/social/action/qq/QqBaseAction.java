/*
 * Sets up the Tencent and QQAuth objects for the configured QQ app id and routes QQ SDK callbacks
 * through one IUiListener stored in the ListenerManager singleton. That listener tells login from
 * sharing by the reply. A reply with an openid stores the token, fetches the user profile and
 * reports a SocialUser to authListener. Any other reply counts as a finished share and goes to
 * shareListener. QqShareAction and QZoneShareAction choose the share calls and set platform in
 * activatePlatform; the base share methods do nothing.
 */
package com.beltetor.social.action.qq;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.connect.UserInfo;
import com.tencent.connect.auth.QQAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.beltetor.social.config.QqConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ListenerManager;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.model.SocialUser;

public class QqBaseAction implements ShareAction2 {
    private static QqBaseAction instance;

    private QQAuth qqAuth;
    private String appId;
    protected Tencent tencent;
    protected Activity activity;
    protected Platform platform;
    /**
     * Receives share outcomes; it is set through setAuthListener.
     */
    protected PlatformListener shareListener;
    /**
     * Receives login outcomes and the built SocialUser; it is set through setShareListener.
     */
    private ShareResultListener authListener;

    public QqBaseAction(Activity activity) {
        this.activity = activity;
        appId = QqConfig.getInstance().getAppId();
        tencent = Tencent.createInstance(appId, activity);
        qqAuth = QQAuth.createInstance(appId, activity);
        // The shared listener is installed here only if none exists yet. Later setter calls
        // replace it, so callbacks go to whichever instance installed it last.
        if (ListenerManager.getInstance().getListener() == null) {
            requestLogin();
        }
    }


    @Override
    public boolean authorize(Activity activity) {
        // Stays 0 when tencent is null or the session is already valid, so authorize then returns
        // false without starting a login; only a login call that returns 1 yields true.
        int loginResult = 0;
        if (tencent != null && !tencent.isSessionValid()) {
            loginResult = tencent.login(activity, QqConfig.getInstance().getScope(), ListenerManager.getInstance().getListener());
        }
        // onStart fires after the login step whether or not a login was started.
        if (authListener != null) {
            authListener.onStart();
        }
        return loginResult == 1;
    }

    @Override
    public void init() {
        tencent.logout(activity);
    }

    @Override
    public void setAuthListener(PlatformListener shareListener) {
        this.shareListener = shareListener;
        requestLogin();
    }

    @Override
    public void setShareListener(ShareResultListener authListener) {
        this.authListener = authListener;
        requestLogin();
    }

    private void requestLogin() {
        // The new listener reads shareListener, authListener and platform when callbacks arrive,
        // not when it is created.
        ListenerManager.getInstance().setListener(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jsonObject = JSON.parseObject(response.toString());

                if (jsonObject.containsKey("openid")) {
                    final String openId = jsonObject.getString("openid");
                    if (openId == null) {
                        return;
                    } else {
                        qqAuth.setOpenId(activity, openId);
                    }

                    final String accessToken = jsonObject.getString("access_token");
                    // The token and its expires_in value are set on qqAuth before UserInfo is
                    // built from qqAuth.getQQToken, so the profile request uses the new login.
                    qqAuth.setAccessToken(accessToken, jsonObject.getString("expires_in"));

                    UserInfo userInfo = new UserInfo(activity, qqAuth.getQQToken());
                    userInfo.getUserInfo(new IUiListener() {
                        @Override
                        public void onComplete(Object response) {
                            JSONObject json = JSON.parseObject(response.toString());
                            if (authListener != null) {
                                SocialUser user = new SocialUser();
                                user.setOpenId(openId);
                                user.setAccessToken(accessToken);
                                user.setNickname(json.getString("nickname") != null ? json.getString("nickname") : "");
                                // Gender is 1 when the field is missing or equals 男, and 2 for any
                                // other value; for example, 女 gives 2.
                                user.setGender(!(json.getString("gender") == null || (json.getString("gender") != null && json.getString("gender").equals("男"))) ? 2 : 1);
                                user.setProvince(json.getString("province") != null ? json.getString("province") : "");
                                user.setCity(json.getString("city") != null ? json.getString("city") : "");
                                user.setImageUrl(json.getString("figureurl_qq_2") != null ? json.getString("figureurl_qq_2") : "");
                                user.setPlatform(Platform.QQ);
                                authListener.onSuccess(user);
                            }
                        }

                        @Override
                        public void onError(UiError uiError) {
                            if (authListener != null) {
                                authListener.onResult(uiError.errorMessage);
                            }
                        }

                        @Override
                        public void onCancel() {
                            // A cancelled profile request is reported as onComplete, the same way
                            // a cancelled login is.
                            if (authListener != null) {
                                authListener.onComplete();
                            }
                        }
                    });
                } else {
                    // A reply without an openid is treated as a finished share. platform is null
                    // unless a subclass's activatePlatform ran.
                    if (shareListener != null) {
                        shareListener.onPlatformSelected(platform);
                    }
                }
            }

            // Errors and cancels cannot be told apart between login and share, so every listener
            // that is set receives them.
            @Override
            public void onError(UiError uiError) {
                if (shareListener != null) {
                    shareListener.onResult(uiError.errorMessage);
                }
                if (authListener != null) {
                    authListener.onResult(uiError.errorMessage);
                }
            }

            @Override
            public void onCancel() {
                if (shareListener != null) {
                    shareListener.onComplete();
                }
                if (authListener != null) {
                    authListener.onComplete();
                }

            }
        });
    }

    /**
     * 分享本地图片
     *
     * @param imageUrl 本地图片地址
     * @param isFlag   是否是选择QQZone
     */
    protected void shareImage(@NonNull String imageUrl, boolean isFlag) {
        // Reports through shareListener and stops when the path is null. Request type 5 sends a
        // local image file.
        if (imageUrl == null) {
            shareListener.onResult("imageUrl can not be null!");
            return;
        }
        Bundle params = new Bundle();
        params.putString("imageLocalUrl", imageUrl);
        params.putInt("req_type", 5);
        if (isFlag) {// 标记分享到qq空间
            params.putInt("cflag", 1);
        }
        tencent.shareToQQ(activity, params, ListenerManager.getInstance().getListener());
    }


    /**
     * The share methods and activatePlatform are empty here; QqShareAction and QZoneShareAction
     * supply them.
     */
    @Override
    public void shareImageMessage(ShareImage shareImage) {

    }

    @Override
    public void shareWebpageMessage(ShareWebContent webContent) {

    }

    @Override
    public void shareTextMessage(String text) {

    }

    @Override
    public void activatePlatform() {

    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage) {

    }
}
