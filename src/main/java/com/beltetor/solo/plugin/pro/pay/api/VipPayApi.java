/*
 * Builds and sends the pay module's HTTP requests through one shared OkHttpUtils client. Each
 * method puts the server host from EnvironmentUtils in front of a path whose %d slots
 * String.format fills, the first always with the session's token user id. It then hands the HTTP
 * method, URL, body, callback, tag and a type reference for parsing the reply to client.request.
 * The two POST calls send a request object as the body, while the two GET calls send none and take
 * their path template from the caller; getHeadMaster falls back to a built-in template.
 */
package com.beltetor.solo.plugin.pro.pay.api;

import com.alibaba.fastjson.TypeReference;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.live.models.http.PrePayOrder;
import com.beltetor.solo.plugin.pro.pay.dto.VipHeadMasterResponse;
import com.beltetor.solo.plugin.pro.pay.dto.VipItemPurchaseSuccessResponse;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpConfirm;
import com.beltetor.solo.plugin.pro.pay.dto.VipSignUpRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;

public class VipPayApi {

    private OkHttpUtils client = OkHttpUtils.getInstance();

    /**
     * volatile, together with the second null check inside the lock in getInstance, ensures only
     * one instance is built and that other threads see it fully constructed.
     */
    private static volatile VipPayApi instance;

    public static VipPayApi getInstance() {
        if (instance == null) {
            synchronized (VipPayApi.class) {
                if (instance == null) {
                    instance = new VipPayApi();
                }
            }
        }
        return instance;
    }

    /**
     * 获取下单支付信息
     */
    public void prePay(VipSignUpRequest request, OkHttpRequestCallBack<PrePayOrder> okHttpRequestCallBack, Object tag) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(EnvironmentUtils.getServerHost());
        StringBuilder sbPreUrl = new StringBuilder();
        sbPreUrl.append("/api/v1.0/users/%d/goods/prePay");
        // Example: a token user id of 42 gives /api/v1.0/users/42/goods/prePay, which is appended
        // to the host.
        String url = String.format(sbPreUrl.toString(), UserSession.getInstance().getTokenUserId());
        sbUrl.append(url);
        client.request("POST", sbUrl.toString(), request, okHttpRequestCallBack, tag, ResponseTypeReferences.PrePayOrderResult);
    }

    /**
     * 订单支付确认
     */
    public void confirmPay(VipSignUpConfirm request, OkHttpRequestCallBack<PayOrderConfirmResponse> okHttpRequestCallBack, Object tag) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(EnvironmentUtils.getServerHost());
        StringBuilder sbPreUrl = new StringBuilder();
        sbPreUrl.append("/api/v1.0/users/%d/goods/confirmPay");
        String url = String.format(sbPreUrl.toString(), UserSession.getInstance().getTokenUserId());
        sbUrl.append(url);
        client.request("POST", sbUrl.toString(), request, okHttpRequestCallBack, tag, ResponseTypeReferences.PayOrderConfirmResult);
    }

    /**
     * 获取用户购买成功的详细内容
     */
    public void getPurchaseSuccess(String requestUrl, long goodsId, OkHttpRequestCallBack<VipItemPurchaseSuccessResponse> okHttpRequestCallBack,
                                   Object tag) {
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(EnvironmentUtils.getServerHost());
        // requestUrl must hold two integer placeholders in this order, user id then goodsId; extra
        // format arguments are ignored, but a missing or non-integer placeholder makes
        // String.format throw.
        String url = String.format(requestUrl, UserSession.getInstance().getTokenUserId(), goodsId);
        sbUrl.append(url);
        // The anonymous TypeReference subclass keeps the full generic type
        // TuoResult<VipItemPurchaseSuccessResponse> at run time, so the reply can be parsed into
        // that type instead of a raw object.
        client.request("GET", sbUrl.toString(), null, okHttpRequestCallBack, tag,
                new TypeReference<TuoResult<VipItemPurchaseSuccessResponse>>() {
                });
    }

    /**
     * 获取课程的课群页信息
     */
    public void getHeadMaster(String requestUrl, long categoryId, long planId, OkHttpRequestCallBack<VipHeadMasterResponse> okHttpRequestCallBack,
                              Object tag) {
        // When StringUtils2 reports requestUrl empty, the v1.1 template is used; its slots take
        // the user id, categoryId and planId in that order, e.g. user 7, category 3, plan 12 gives
        // /api/v1.1/users/7/category/3/head/master?planId=12.
        if (StringUtils2.isEmpty(requestUrl)) {
            requestUrl = "/api/v1.1/users/%d/category/%d/head/master?planId=%d";
        }
        StringBuilder sbUrl = new StringBuilder();
        sbUrl.append(EnvironmentUtils.getServerHost());
        String url = String.format(requestUrl, UserSession.getInstance().getTokenUserId(), categoryId, planId);
        sbUrl.append(url);
        client.request("GET", sbUrl.toString(), null, okHttpRequestCallBack, tag,
                new TypeReference<TuoResult<VipHeadMasterResponse>>() {
                });
    }
}
