package com.beltetor.solo.utils;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.UserProfileRequest;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.view.base.UserSession;

/**
 * 账号注册、绑定、资料修改之后的同步：刷新当前用户资料，并把用户（及变动的账号/资料）
 * 报给统计（统计按用户 id 识别用户）。
 */
public class AccountBindHelper {

    /**
     * 注册（手机号或第三方账号）成功后
     */
    public static void bindAccount(Context context, CreateUserRequest createUserRequest, OAuthUserResponse response) {
        if (response == null || response.getUserId() == null) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            if (createUserRequest != null) {
                params.put("accountType", createUserRequest.getProviderId());
                params.put("accountProvider", createUserRequest.getProviderStr());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsManager.dispatchJsonEvent(context, String.valueOf(response.getUserId()), params);
        if (UserSession.getInstance().isLoggedIn()) {
            UserApi.getInstance().refreshCurrentUserProfile(true);
        }
    }

    /**
     * 当前用户绑定了一个账号后
     */
    public static void bindAccount(Context context, AccountInfoDO accountInfo) {
        if (accountInfo == null || !UserSession.getInstance().isLoggedIn()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            if (accountInfo.getAccountType() != null) {
                params.put("accountType", accountInfo.getAccountType().getValue());
            }
            params.put("accountNick", accountInfo.getUserNick());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsManager.dispatchJsonEvent(context, String.valueOf(UserSession.getInstance().getTokenUserId()), params);
        UserApi.getInstance().refreshCurrentUserProfile(true);
    }

    public static void onAccountBound(Context context, AccountInfoDO accountInfo) {
        bindAccount(context, accountInfo);
    }

    /**
     * 资料修改保存后，把新的资料报给统计
     */
    public static void syncProfile(Context context, UserProfileRequest request) {
        if (request == null || !UserSession.getInstance().isLoggedIn()) {
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("userNick", request.getUserNick());
            params.put("sex", request.getSex());
            params.put("birthday", request.getBirthday());
            params.put("province", request.getProvince());
            params.put("city", request.getCity());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        AnalyticsManager.dispatchJsonEvent(context, String.valueOf(UserSession.getInstance().getTokenUserId()), params);
    }
}
