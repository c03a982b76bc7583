/*
 * Receives the result the WeChat SDK sends back to the app and turns it into listener calls.
 * onCreate hands the launching intent to the SDK, which calls back onReq or onResp on this
 * activity. A type 1 response is handled as a login. Its code is exchanged for an access token
 * over the network, the token is used to fetch the user profile, and the profile becomes a
 * SocialUser passed to the login listener held by WxManager. Any other response type is mapped to
 * a share outcome on WxManager's share listener, and the activity finishes at the end of onResp
 * while the login requests keep running on an io thread.
 */
package com.beltetor.social.wxapi;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.beltetor.social.R;
import com.beltetor.social.action.wechat.WechatShareAction;
import com.beltetor.social.config.AppConfig;
import com.beltetor.social.contract.PlatformListener;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.util.Logger;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.wxapi.net.WxApiManager;

import rx.android.schedulers.AndroidSchedulers;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class WXCallbackActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Holds the token from the most recent successful exchange; it is written on the io thread
     * inside flatMap and only used there to build the profile request.
     */
    private String accessToken;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The SDK parses the intent and calls back onReq or onResp on this activity, so all
        // handling starts here.
        WechatShareAction.getInstance(this).getWxApi().handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // No request type is handled; every incoming request falls to the default and is ignored.
        switch (baseReq.getType()) {
            default:
                break;
        }
    }

    @Override
    public void onResp(final BaseResp baseResp) {
        // Type 1 takes the login path and is cast to SendAuth.Resp below; any other type,
        // including share results, goes to the else branch.
        if (baseResp.getType() == 1) {
            ShareResultListener loginListener = WxManager.getInstance().getLoginListener();
            if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                SendAuth.Resp resp = (SendAuth.Resp) baseResp;
                // The state echoed back must equal the WechatShareAction class name; on a mismatch
                // the SDK's errStr is reported and no network call is made.
                if (!resp.state.equals(WechatShareAction.class.getName())) {
                    loginListener.onResult(resp.errStr);
                } else {
                    try {
                        // The chain exchanges the code for a token, then fetches the profile with
                        // that token; nothing is sent until subscribe is called at the end.
                        WxApiManager.getInstance()
                                .requestAccessToken(AppConfig.getInstance().getWxAppId(), AppConfig.getInstance().getWxSecret(), resp.code)
                                .flatMap(new Func1<String, Observable<String>>() {
                                    @Override
                                    public Observable<String> call(String s) {
                                        JSONObject jsonObject = JSON.parseObject(s);
                                        // An error body carries errcode. The listener is told
                                        // first, then the throw ends the stream, so the error
                                        // action below calls onResult a second time with the same
                                        // errmsg.
                                        if (jsonObject.containsKey("errcode")) {
                                            loginListener.onResult(jsonObject.getString("errmsg"));
                                            throw new RuntimeException(jsonObject.getString("errmsg"));
                                        } else {
                                            accessToken = jsonObject.getString("access_token");
                                            String openId = jsonObject.getString("openid");
                                            // The profile request uses the openid from the same
                                            // token response, and its Observable replaces the
                                            // token result in the stream.
                                            return WxApiManager.getInstance().requestUserInfo(accessToken, openId);
                                        }
                                    }
                                })
                                .subscribeOn(Schedulers.io())
                                .unsubscribeOn(Schedulers.io())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new Action1<String>() {
                                    @Override
                                    public void call(String result) {
                                        handleUserInfo(result);
                                    }

                                    // Runs on the main thread because of observeOn. An exception
                                    // thrown here is routed by RxJava's subscriber wrapper to the
                                    // error action, so the listener receives errmsg through
                                    // onResult.
                                    public void handleUserInfo(String result) {
                                        JSONObject jsonObject = JSON.parseObject(result);
                                        if (jsonObject.containsKey("errcode")) {
                                            throw new RuntimeException(jsonObject.getString("errmsg"));
                                        } else {
                                            // A missing field falls back to an empty string, or to
                                            // 0 for sex, so each setter below receives a non-null
                                            // value.
                                            SocialUser user = new SocialUser();
                                            //用户唯一标识
                                            user.setOpenId(jsonObject.getString("openid") != null ? jsonObject.getString("openid") : "");
                                            //用户昵称
                                            user.setNickname(jsonObject.getString("nickname") != null ? jsonObject.getString("nickname") : "");
                                            //性别
                                            user.setGender(jsonObject.getInteger("sex") != null ? jsonObject.getInteger("sex") : 0);
                                            user.setProvince(jsonObject.getString("province") != null ? jsonObject.getString("province") : "");
                                            user.setCity(jsonObject.getString("city") != null ? jsonObject.getString("city") : "");
                                            // The avatar URL and the image URL are both taken from
                                            // headimgurl.
                                            user.setAvatarUrl(jsonObject.getString("headimgurl") != null ? jsonObject.getString("headimgurl") : "");
                                            user.setImageUrl(jsonObject.getString("headimgurl") != null ? jsonObject.getString("headimgurl") : "");
                                            // The uid comes from unionid, not openid, and is ""
                                            // when the profile has no unionid.
                                            user.setUid(jsonObject.getString("unionid") != null ? jsonObject.getString("unionid") : "");
                                            user.setPlatform(Platform.Wechat);
                                            if (loginListener != null) {
                                                loginListener.onSuccess(user);
                                            }
                                        }
                                    }
                                }, new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        handleError(throwable);
                                    }

                                    // Receives failures from either request, from the flatMap
                                    // throw and from handleUserInfo; a null throwable is reported
                                    // as "".
                                    public void handleError(Throwable throwable) {
                                        if (loginListener != null) {
                                            loginListener.onResult(throwable != null ? throwable.getMessage() : "");
                                        }
                                    }
                                });
                    } catch (Throwable t) {
                        // Only errors raised while building or subscribing the chain reach this
                        // catch; network and parsing failures arrive asynchronously at the error
                        // action instead.
                        Logger.error(t.getMessage());
                    }
                }
            } else {
                // Any non-OK login code, a user cancel included, reaches the listener as an empty
                // message.
                loginListener.onResult("");
            }
        } else {
            PlatformListener platformListener = WxManager.getInstance().getShareListener();
            if (platformListener != null && baseResp != null) {
                // Codes not listed in the switch keep the unknown-result string.
                int resid = R.string.wechat_unknow;
                switch (baseResp.errCode) {
                    case BaseResp.ErrCode.ERR_UNSUPPORT:
                        resid = R.string.wechat_unsupport;
                        break;
                    case BaseResp.ErrCode.ERR_USER_CANCEL:
                        resid = R.string.wechat_cancle;
                        break;
                    case BaseResp.ErrCode.ERR_AUTH_DENIED:
                        resid = R.string.wechat_deny;
                        break;
                    case BaseResp.ErrCode.ERR_OK:
                        resid = R.string.wechat_success;
                        break;
                }
                // Success and cancel do not use the mapped text. Success reports the platform
                // stored in WxManager and cancel only calls onComplete, so only the remaining
                // codes pass the string; for example, ERR_AUTH_DENIED sends the wechat_deny text.
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    platformListener.onPlatformSelected(WxManager.getInstance().getPlatform());
                } else if (baseResp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    platformListener.onComplete();
                } else {
                    platformListener.onResult(getString(resid));
                }
            }
        }
        // Runs for every response, so the activity closes right after dispatching; the login chain
        // keeps its own references and can complete after the activity is gone.
        finish();
    }
}
