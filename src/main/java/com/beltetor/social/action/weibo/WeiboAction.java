package com.beltetor.social.action.weibo;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.a.g;
import com.sina.weibo.sdk.api.a.k;
import com.sina.weibo.sdk.api.a.o;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.exception.WeiboException;
import com.beltetor.social.R;
import com.beltetor.social.auth.AuthSession;
import com.beltetor.social.auth.user.WeiboUserApi;
import com.beltetor.social.config.SocialConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareAction2;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.media.ShareImage;
import com.beltetor.social.media.ShareWebContent;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.util.Logger;

/**
 * Weibo login and share. The API handle, SSO handler, platform and listeners are also stored in
 * the shared AuthSession holder.
 */
public class WeiboAction implements ShareAction2 {
    private Activity activity;
    private g weiboApi;
    private String uid;
    private String appKey;
    private String redirectUrl;
    private String scope;
    private AuthInfo authInfo;
    private com.sina.weibo.sdk.auth.a accessToken;
    private ShareResultListener listener;


    public WeiboAction(Activity activity) {
        this.activity = activity;
        // Config is read in this order: appKey from getAppId, scope from getAppKey, redirectUrl
        // from getAppSecret. The SocialConfig setup has to match this order.
        this.appKey = SocialConfig.getInstance().getAppId();
        this.scope = SocialConfig.getInstance().getAppKey();
        this.redirectUrl = SocialConfig.getInstance().getAppSecret();
        this.weiboApi = o.a(activity, appKey);
        AuthSession.getInstance().setWeiboApi(weiboApi);
        this.weiboApi.d();
    }

    /**
     * Nothing to initialise for Weibo.
     */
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
        shareTextAndMedia(shareImage.getText(), shareImage);
    }

    @Override
    public void shareWebpageMessage(ShareWebContent webContent) {
        // Web page share is only logged; the log text says to put the link into the shared text
        // instead.
        Logger.e("此版本暂不支持网页分享，请将网页链接地址拼接至文本中进行分享");
    }

    @Override
    public boolean authorize(Activity activity) {
        // onStart is sent before the SSO flow begins. The method always returns true, so failures
        // reach the caller only through the listener.
        if (listener != null) listener.onStart();
        // Uses the activity given to the constructor, not the parameter.
        authInfo = new AuthInfo(this.activity, appKey, redirectUrl, scope);
        com.sina.weibo.sdk.auth.sso.d sso = new com.sina.weibo.sdk.auth.sso.d(this.activity, authInfo);
        // The SSO handler is stored in AuthSession before the flow starts.
        AuthSession.getInstance().setSsoHandler(sso);
        sso.a(new WeiboAuthListener());
        return true;
    }

    /**
     * 分享授权监听
     */
    class WeiboAuthListener implements com.sina.weibo.sdk.auth.b {
        @Override
        public void a(Bundle bundle) {
            accessToken = com.sina.weibo.sdk.auth.a.a(bundle);
            // The uid comes from the auth bundle, not from the profile reply.
            uid = bundle.getString("uid");
            if (accessToken.a()) {
                com.sina.weibo.sdk.auth.sso.a.a(activity, accessToken);
            } else {
                String code = bundle.getString("code");
                String message = activity.getString(R.string.weibosdk_demo_toast_auth_failed);
                if (!TextUtils.isEmpty(code)) {
                    // The returned code, when present, is appended to the failure message.
                    message = message + "\nObtained the code: " + code;
                }

                if (listener != null) {
                    listener.onError(message);


                    return;
                }

            }
            fetchUserInfo();
        }

        @Override
        public void a(WeiboException e) {
            if (listener != null) {
                listener.onError(e.getMessage());
            }
        }

        @Override
        public void a() {
            if (listener != null) {
                listener.onCancel();
            }
        }
    }

    @Override
    public void activatePlatform() {
        AuthSession.getInstance().setPlatform(Platform.Weibo);
    }

    @Override
    public void setAuthListener(PlatformListener shareListener) {
        AuthSession.getInstance().setCallback(shareListener);
    }

    @Override
    public void setShareListener(ShareResultListener authListener) {
        AuthSession.getInstance().setListener(authListener);
        this.listener = authListener;
    }

    private void fetchUserInfo() {
        WeiboUserApi.getInstance().fetchUserInfo(accessToken.d(), uid).d(rx.f.c.e()).g(rx.f.c.e()).a(rx.a.b.a.a()).b(new rx.b.c() {
            @Override
            public void call(Object data) {
                // The request must emit a String, since the data is cast before parsing.
                handleUserInfo((String) data);
            }

            private void handleUserInfo(String data) {
                JSONObject json = JSON.parseObject(data);
                if (json.containsKey("errcode")) {
                    if (listener != null) {
                        listener.onError(json.getString("errmsg"));
                    }
                }

                if (listener != null) {
                    SocialUser socialUser = new SocialUser();
                    socialUser.setNickname(json.getString("name") != null ? json.getString("name") : "");
                    socialUser.setProvince(json.getString("province") != null ? json.getString("province") : "");
                    socialUser.setCity(json.getString("city") != null ? json.getString("city") : "");
                    socialUser.setImageUrl(json.getString("profile_image_url") != null ? json.getString("profile_image_url") : "");
                    String gender = json.getString("gender") != null ? json.getString("gender") : "";
                    // Only "m" and "f" set gender; any other value leaves it at 0.
                    if (gender.equals("m")) {
                        socialUser.setGender(1);
                    } else if (gender.equals("f")) {
                        socialUser.setGender(2);
                    }
                    // A missing uid is stored as an empty string.
                    socialUser.setUid(uid != null ? uid : "");
                    socialUser.setPlatform(Platform.Weibo);
                    socialUser.setAccessToken(accessToken.d());
                    listener.onSuccess(socialUser);
                }
            }
        }, new rx.b.c() {
            @Override
            public void call(Object error) {
                handleError((Throwable) error);
            }

            private void handleError(Throwable error) {
                if (listener != null) {
                    listener.onError(error.getMessage());
                }
            }
        });
    }

    /**
     * Logout from sina weibo account
     */
    public void logoutSso() {
        // Requires an earlier authorize callback, since accessToken is assigned only there.
        if (!TextUtils.isEmpty(accessToken.e())) {
            // Both callbacks are empty, so the logout result is not reported.
            com.sina.weibo.sdk.auth.sso.a.a(appKey, activity, new com.sina.weibo.sdk.net.d() {
                @Override
                public void a(WeiboException e) {

                }

                @Override
                public void a(String s) {

                }
            });
        }
    }

    /**
     * 分享文本到新浪微博
     */
    private void shareText(String text) {
        // Text and media are kept in fields that sendRequest reads. Earlier media stays stored but
        // is not sent, because hasMedia is false here.
        setText(text);
        // 发送消息
        sendRequest(true, false);
    }


    /**
     * 分享多媒体到新浪微博
     */
    private void shareMedia(ShareImage media) {
        setMedia(media);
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
        // Text and image objects are attached only when the flag is set and the stored value is
        // non-null. A call with neither attached sends an empty message.
        com.sina.weibo.sdk.api.b weiboMessage = new com.sina.weibo.sdk.api.b();

        if (hasText && getText() != null) {
            weiboMessage.a = buildTextObject();
        }

        if (hasMedia && getMedia() != null) {
            weiboMessage.b = buildImageObject();
        }

        k request = new k();
        request.a = String.valueOf(System.currentTimeMillis());
        request.c = weiboMessage;
        AuthInfo authInfo = new AuthInfo(activity, appKey, redirectUrl, scope);

        com.sina.weibo.sdk.auth.a weiboToken = com.sina.weibo.sdk.auth.sso.a.a(activity);
        // An empty string is passed when no token is saved.
        String token = "";
        if (weiboToken != null) {
            token = weiboToken.d();
        }
        weiboApi.a(activity, request, authInfo, token, new com.sina.weibo.sdk.auth.b() {
            @Override
            public void a(Bundle bundle) {
                // A token returned during a share is saved and shown in a toast; cancel and error
                // are ignored.
                com.sina.weibo.sdk.auth.a newToken = com.sina.weibo.sdk.auth.a.a(bundle);
                com.sina.weibo.sdk.auth.sso.a.a(activity, newToken);
                Toast.makeText(activity, "onAuthorizeComplete token = " + newToken.d(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void a() {

            }

            @Override
            public void a(WeiboException e) {
            }
        });
    }

    /**
     * text and media persist across shares on the same instance until they are set again.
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
        textObject.j = getText();
        return textObject;
    }

    private ImageObject buildImageObject() {
        ImageObject imageObject = new ImageObject();
        // getBitmap is checked but getBitmapImage is passed; when there is no bitmap,
        // getDefaultImage is used instead.
        if (media.getBitmap() != null) {
            imageObject.b(media.getBitmapImage());
        } else {
            imageObject.b(media.getDefaultImage());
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
