/*
 * Authorizes a Weibo account and shares text and images to Weibo through the Weibo SDK from an
 * Activity. The constructor registers the share API and publishes it through the auth SocialConfig
 * singleton, and authorize publishes its SsoHandler there too; this singleton is separate from the
 * config SocialConfig that supplies the keys. After authorization the token is saved with
 * AccessTokenKeeper and the profile is fetched off the main thread, then a SocialUser is handed to
 * the ShareResultListener. Shares store text and media in fields, then send one multi-message
 * request carrying the saved token.
 */
package com.beltetor.social.action.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AccessTokenKeeper;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WeiboAuthListener;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.sina.weibo.sdk.exception.WeiboException;
import com.sina.weibo.sdk.net.RequestListener;
import com.sina.weibo.sdk.openapi.LogoutAPI;
import com.beltetor.social.R;
import com.beltetor.social.auth.user.WeiboUserApi;
import com.beltetor.social.config.SocialConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.ShareImage;
import com.beltetor.social.model.ShareWebContent;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.util.Logger;

public class WeiboAction implements ShareAction2 {
    private Activity activity;
    private IWeiboShareAPI weiboApi;
    private String uid;
    private String appKey;
    private String redirectUrl;
    private String scope;
    private AuthInfo authInfo;
    private Oauth2AccessToken accessToken;
    private ShareResultListener listener;


    public WeiboAction(Activity activity) {
        this.activity = activity;
        // The config's app id serves as the Weibo app key, its app key as the OAuth scope, and its
        // app secret as the redirect URL.
        this.appKey = SocialConfig.getInstance().getAppId();
        this.scope = SocialConfig.getInstance().getAppKey();
        this.redirectUrl = SocialConfig.getInstance().getAppSecret();
        this.weiboApi = WeiboShareSDK.createWeiboAPI(activity, appKey);
        com.beltetor.social.auth.SocialConfig.getInstance().setWeiboApi(weiboApi);
        this.weiboApi.registerApp();
    }

    public void init() {
    }

    @Override
    public void shareTextMessage(String text) {
        shareText(text);
    }


    @Override
    public void shareImageMessage(ShareImage shareImage) {
        shareMedia(shareImage);
    }

    @Override
    public void shareImageTextMessage(ShareImage shareImage) {
        // The text to send is read from the ShareImage, so both parts travel in one object.
        shareTextAndMedia(shareImage.getText(), shareImage);
    }

    @Override
    public void shareWebpageMessage(ShareWebContent webContent) {
        // Links are not shared by this class; a link must be placed in the text and sent with
        // shareTextMessage.
        Logger.e("此版本暂不支持网页分享，请将网页链接地址拼接至文本中进行分享");
    }

    @Override
    public boolean authorize(Activity activity) {
        if (listener != null) listener.onStart();
        authInfo = new AuthInfo(this.activity, appKey, redirectUrl, scope);
        SsoHandler sso = new SsoHandler(this.activity, authInfo);
        com.beltetor.social.auth.SocialConfig.getInstance().setSsoHandler(sso);
        sso.authorize(new AuthListener());
        // Always returns true; the outcome arrives later through AuthListener.
        return true;
    }

    /**
     * 分享授权监听
     */
    class AuthListener implements WeiboAuthListener {
        @Override
        public void onComplete(Bundle bundle) {
            accessToken = Oauth2AccessToken.parseAccessToken(bundle);
            uid = bundle.getString("uid");
            // A valid token is saved so later share requests can read it from AccessTokenKeeper.
            if (accessToken.isSessionValid()) {
                AccessTokenKeeper.writeAccessToken(activity, accessToken);
            } else {
                String code = bundle.getString("code");
                String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    message = message + "\nObtained the code: " + code;
                }

                // When the token is invalid and a listener is set, the failure is reported and the
                // profile fetch is skipped. With no listener set, the code falls through to
                // fetchUserInfo.
                if (listener != null) {
                    listener.onResult(message);


                    return;
                }

            }
            fetchUserInfo();
        }

        @Override
        public void onWeiboException(WeiboException e) {
            if (listener != null) {
                listener.onResult(e.getMessage());
            }
        }

        @Override
        public void onCancel() {
            if (listener != null) {
                listener.onComplete();
            }
        }
    }

    @Override
    public void activatePlatform() {
        // Records Weibo as the active platform in the auth SocialConfig rather than in this
        // object.
        com.beltetor.social.auth.SocialConfig.getInstance().setPlatform(Platform.Weibo);
    }

    @Override
    public void setAuthListener(PlatformListener shareListener) {
        // Stores the PlatformListener in the auth SocialConfig only; this class keeps no copy of
        // it.
        com.beltetor.social.auth.SocialConfig.getInstance().setCallback(shareListener);
    }

    @Override
    public void setShareListener(ShareResultListener authListener) {
        // The listener is kept both in the auth SocialConfig and locally, where the auth and
        // profile callbacks read it.
        com.beltetor.social.auth.SocialConfig.getInstance().setListener(authListener);
        this.listener = authListener;
    }

    private void fetchUserInfo() {
        // The profile request runs on the io scheduler and its result is handled on the Android
        // main thread, so listener calls happen there.
        WeiboUserApi.getInstance().fetchUserInfo(accessToken.getToken(), uid).subscribeOn(rx.schedulers.Schedulers.io()).unsubscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new rx.functions.Action1() {
            @Override
            public void call(Object data) {
                handleUserInfo((String) data);
            }

            private void handleUserInfo(String data) {
                JSONObject json = JSON.parseObject(data);
                // A reply with errcode is reported through errmsg and yields no user.
                if (json.containsKey("errcode")) {
                    if (listener != null) {
                        listener.onResult(json.getString("errmsg"));
                    }
                    return;
                }

                if (listener != null) {
                    SocialUser socialUser = new SocialUser();
                    socialUser.setNickname(json.getString("name") != null ? json.getString("name") : "");
                    socialUser.setProvince(json.getString("province") != null ? json.getString("province") : "");
                    socialUser.setCity(json.getString("city") != null ? json.getString("city") : "");
                    socialUser.setImageUrl(json.getString("profile_image_url") != null ? json.getString("profile_image_url") : "");
                    String gender = json.getString("gender") != null ? json.getString("gender") : "";
                    // Weibo gender m maps to 1 and f maps to 2. Any other value, including a
                    // missing one, leaves the default 0.
                    if (gender.equals("m")) {
                        socialUser.setGender(1);
                    } else if (gender.equals("f")) {
                        socialUser.setGender(2);
                    }
                    // uid comes from the authorize bundle, not from the profile reply.
                    socialUser.setUid(uid != null ? uid : "");
                    socialUser.setPlatform(Platform.Weibo);
                    socialUser.setAccessToken(accessToken.getToken());
                    listener.onSuccess(socialUser);
                }
            }
        }, new rx.functions.Action1() {
            @Override
            public void call(Object error) {
                handleError((Throwable) error);
            }

            private void handleError(Throwable error) {
                if (listener != null) {
                    listener.onResult(error.getMessage());
                }
            }
        });
    }

    /**
     * Logout from sina weibo account
     */
    public void logoutSso() {
        // Uses the token from an earlier authorize callback, or else the saved token.
        Oauth2AccessToken token = accessToken != null ? accessToken : AccessTokenKeeper.readAccessToken(activity);
        // Logout runs only when a token with a non-empty refresh token is found; its result
        // callbacks do nothing.
        if (token != null && !TextUtils.isEmpty(token.getRefreshToken())) {
            new LogoutAPI(activity, appKey).logout(new RequestListener() {
                @Override
                public void onWeiboException(WeiboException e) {

                }

                @Override
                public void onComplete(String s) {

                }
            });
        }
    }

    /**
     * 分享文本到新浪微博
     */
    private void shareText(String text) {
        // Only the text flag is set, so media left in the field from an earlier image share is not
        // sent.
        setText(text);
        // 发送消息
        sendRequest(true, false);
    }


    /**
     * 分享多媒体到新浪微博
     */
    private void shareMedia(ShareImage media) {
        setMedia(media);
        // Only the media flag is set, so text left over from an earlier call is not attached.
        sendRequest(false, true);
    }


    /**
     * 分享文本、多媒体到新浪微博
     */
    private void shareTextAndMedia(String text, ShareImage media) {
        setText(text);
        setMedia(media);
        sendRequest(true, true);
    }

    /**
     * 第三方应用发送请求消息到微博，唤起微博分享界面。
     */
    private void sendRequest(boolean hasText, boolean hasMedia) {
        WeiboMultiMessage weiboMessage = new WeiboMultiMessage();

        // Each part is attached only when its flag is on and its field is non-null, so a null text
        // with hasText true sends no text object.
        if (hasText && getText() != null) {
            weiboMessage.textObject = buildTextObject();
        }

        if (hasMedia && getMedia() != null) {
            weiboMessage.imageObject = buildImageObject();
        }

        SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
        // The current time in milliseconds serves as the transaction id for this request.
        request.transaction = String.valueOf(System.currentTimeMillis());
        request.multiMessage = weiboMessage;
        AuthInfo authInfo = new AuthInfo(activity, appKey, redirectUrl, scope);

        // Uses the token saved by AuthListener or by an earlier share callback; with none saved,
        // an empty token is passed.
        Oauth2AccessToken weiboToken = AccessTokenKeeper.readAccessToken(activity);
        String token = "";
        if (weiboToken != null) {
            token = weiboToken.getToken();
        }
        weiboApi.sendRequest(activity, request, authInfo, token, new WeiboAuthListener() {
            @Override
            public void onComplete(Bundle bundle) {
                // A token returned during a share is saved and a toast is shown; cancel and error
                // are ignored.
                Oauth2AccessToken newToken = Oauth2AccessToken.parseAccessToken(bundle);
                AccessTokenKeeper.writeAccessToken(activity, newToken);
                Toast.makeText(activity, "onAuthorizeComplete", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancel() {

            }

            @Override
            public void onWeiboException(WeiboException e) {
            }
        });
    }

    /**
     * text and media persist between calls until setText and setMedia overwrite them.
     */
    private String text;

    private ShareImage media;

    public ShareImage getMedia() {
        return media;
    }

    private String getText() {
        return text;
    }

    private TextObject buildTextObject() {
        TextObject textObject = new TextObject();
        textObject.text = getText();
        return textObject;
    }

    /**
     * Only called when media is non-null.
     */
    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // The full image is sent when it can be decoded; otherwise the thumbnail is used.
        if (media.getMainBitmap() != null) {
            imageObject.setImageObject(media.getMainBitmap());
        } else {
            imageObject.setImageObject(media.getThumbBitmap());
        }
        return imageObject;
    }

    public void setMedia(ShareImage media) {
        this.media = media;
    }

    public void setText(String text) {
        this.text = text;
    }
}
