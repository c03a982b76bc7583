/*
 * Sends account-related requests to the server: registration, social login, a check whether a
 * social account exists, and token refresh. Each method gets its endpoint URL from ResStringUtil.
 * It then passes that URL, a TypeReference for the expected TuoResult payload, a callback and the
 * parameters to the shared ServerHttpUtils, and returns that call's result at once. Refresh reads
 * the refresh token from the application's current auth user and logs out before sending. It
 * stores the new OAuth response on success, or sends the user to login on failure.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.alibaba.fastjson.TypeReference;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.client.HttpRequest;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.ResStringUtil;
import com.beltetor.solo.utils.ServerHttpUtils;
import com.beltetor.solo.utils.TuoRequestCallBack;
import com.beltetor.solo.view.base.TuoApplication;

import java.util.HashMap;

public class UserInfoManager {

    private Context context;

    public static UserInfoManager instance;

    public static UserInfoManager getInstance() {
        // Creates the instance on first call from the application instance; later calls return the
        // same object.
        if (instance == null) {
            instance = new UserInfoManager(TuoApplication.instance);
        }
        return instance;
    }


    private ServerHttpUtils serverHttpUtils;


    public UserInfoManager(Context context) {
        this.serverHttpUtils = ServerHttpUtils.getInstance(context);
        this.context = context;
    }

    private TypeReference<TuoResult<Void>> voidTypeReference = new TypeReference<TuoResult<Void>>() {
    };

    /**
     * Anonymous subclasses keep the generic payload type at runtime so the response can be parsed
     * into it; registration, social login and refresh all parse an OAuth user.
     */
    private TypeReference<TuoResult<OAuthUserResponse>> oauthTypeReference = new TypeReference<TuoResult<OAuthUserResponse>>() {
    };
    private TypeReference<TuoResult<Boolean>> booleanTypeReference = new TypeReference<TuoResult<Boolean>>() {
    };


    public TuoResult<Void> registerInfo(CreateUserRequest request, TuoRequestCallBack<OAuthUserResponse> callBack) {
        String url = ResStringUtil.getRegisterStr(context);
        // The request object itself is sent as the POST parameters.
        return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.POST, url, oauthTypeReference, callBack, request);
    }

    /**
     * 更新token
     */

    public TuoResult<Void> refreshToken() {
        String url = ResStringUtil.getLoginStr(TuoApplication.instance);
        HashMap<String, String> map = new HashMap<String, String>();

        // Without an authenticated user there is no refresh token, so no request is made and an
        // empty result is returned after routing to login.
        if(TuoApplication.instance.getAuthUser() == null){
            IntentUtils.requireLoginNavigate();
            return new TuoResult<>();
        }else{
            String account = TuoApplication.instance.getAuthUser().getOAuth2AccessToken().getRefresh_token();
            map.put("grant_type", "refresh_token");
            map.put("refresh_token", account);
            // Logout runs before the request is sent, so the app has no auth user until
            // onBizSuccess stores the new one.
            TuoApplication.instance.logout();
            TuoRequestCallBack<OAuthUserResponse> refreshCallback = new TuoRequestCallBack<OAuthUserResponse>(true, true) {

                @Override
                public void onBizSuccess(OAuthUserResponse oAuthUserResponse) {
                    TuoApplication.instance.setAuthUser(oAuthUserResponse);
                }

                @Override
                public void onBizFailure(HttpException e, String s) {
                    IntentUtils.requireLoginNavigate();
                }

                @Override
                public void onSystemFailure(Throwable throwable, String s) {
                    IntentUtils.requireLoginNavigate();
                }


            };
            return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.POST, url, oauthTypeReference, refreshCallback, map);
        }

    }


    public TuoResult<Void> socialLogin(CreateUserRequest request, TuoRequestCallBack<OAuthUserResponse> callBack) {
        String url = ResStringUtil.getLoginStr(context);
        HashMap<String, Object> map = new HashMap<String, Object>();
        // Social login posts to the same endpoint as refresh and is told apart by grant_type.
        map.put("grant_type", "social");
        map.put("providerUserId", request.getAccountNo());
        map.put("providerId", request.getProviderId());
        map.put("access_token", " ");
        return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.POST, url, oauthTypeReference, callBack, map);
    }

    public TuoResult<Void> socialExistCheck(CreateUserRequest request, TuoRequestCallBack<Boolean> callBack, boolean isUnionIdCheck) {
        String url = ResStringUtil.getSocialCheckStr(context, request);
        // The URL is built from the request, so only the isUnionIdCheck flag goes as the parameter
        // argument.
        return serverHttpUtils.sendAsynWithParameter(HttpRequest.HttpMethod.GET, url, booleanTypeReference, callBack, isUnionIdCheck);
    }

}
