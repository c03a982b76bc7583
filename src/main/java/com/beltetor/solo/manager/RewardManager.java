/*
 * Sends the reward, gift, purse-balance, recharge and unique-token HTTP calls through one shared
 * OkHttpUtils client. Each method asks ApiUrlBuilder for an endpoint URL. It then hands the verb,
 * URL, optional body, callback, tag and a ResponseTypeReferences entry to httpClient.request, and
 * that entry selects how the reply is decoded. Every method returns void, so results reach the
 * caller only through the callback. The manager holds no state beyond the client, and getInstance
 * lazily creates one shared instance.
 */
package com.beltetor.solo.manager;

import android.content.Context;

import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.PaginationResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.dto.GiftRewardResponse;
import com.beltetor.solo.dto.PropDoRewardResponse;
import com.beltetor.solo.dto.PurseAmountResponse;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.RewardBaseRequest;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.dto.RewardOrder;
import com.beltetor.solo.dto.RewardRequest;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

public class RewardManager {

    /**
     * Declared volatile so that the double-checked locking in getInstance never hands another
     * thread a reference to a partly constructed manager.
     */
    private static volatile RewardManager instance;
    private OkHttpUtils        httpClient;

    public RewardManager() {
        httpClient = OkHttpUtils.getInstance();
    }

    /**
     * The unsynchronized first check keeps the common path lock-free. The second check inside the
     * lock stops two threads that both saw null from each creating an instance.
     */
    public static RewardManager getInstance() {
        if (instance == null) {
            synchronized (RewardManager.class) {
                if (instance == null) {
                    instance = new RewardManager();
                }
            }
        }
        return instance;
    }

    /**
     * 打赏创建订单
     *
     * @param request
     * @param callBack
     * @param tag
     */
    public void createRewardOrder(Context context, final RewardBaseRequest request, final OkHttpRequestCallBack<RewardOrder> callBack,
                                  Object tag) {
        // The path user id is read from the request itself, so it must be set before calling. The
        // same request object is also posted whole as the body.
        String url = ApiUrlBuilder.getRewardRandomUrl(request.getUserId());
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.RewardOrderResult);
    }

    /**
     * 获取打赏礼物
     *
     * @param userId
     * @param callBack
     */
    public void getGiftReward(Context context, final long userId, final long giftId, final OkHttpRequestCallBack<GiftRewardResponse> callBack,
                              Object tag) {
        // The URL combines the logged-in user's id from UserSession with the target userId and
        // giftId, so this call depends on a current session. The GET sends no body.
        String url = ApiUrlBuilder.getRewardGiftUrl(UserSession.getInstance().getTokenUserId(), userId, giftId);
        httpClient.request("GET", url, null, callBack, tag, ResponseTypeReferences.GiftRewardResult);
    }

    /**
     * 请求确认回调
     *
     * @param request
     * @param callBack
     * @param tag
     */
    public void confirmReward(Context context, RewardRequest request, OkHttpRequestCallBack<PayOrderConfirmResponse> callBack, Object tag) {
        // As in createRewardOrder, the path user id comes from the request, which is also sent as
        // the POST body.
        String url = ApiUrlBuilder.getDoRewardUrl(request.getUserId());
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.PayOrderConfirmResult);
    }

    /**
     * 道具赠送
     *
     * @param request
     * @param callBack
     * @param tag
     */
    public void doPropReward(Context context, RewardRequest request, OkHttpRequestCallBack<PropDoRewardResponse> callBack, Object tag) {
        // Unlike confirmReward, this URL carries no user id, so only the posted request identifies
        // the reward.
        String url = ApiUrlBuilder.getDoRewardSelfUrl();
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.PropDoRewardResult);
    }

    /**
     * 获取打赏列表
     *
     * @param callBack
     * @param tag
     */
    public void getRewarderList(Context context, RewarderListQuery query, OkHttpRequestCallBack<PaginationResult<ArrayList<RewardInfoResponse>>> callBack,
                                Object tag) {
        // The query both shapes the URL and is passed as the body argument even though the verb is
        // GET. The callback receives a PaginationResult wrapping the list.
        String url = ApiUrlBuilder.getRewardListUrl(query);
        httpClient.request("GET", url, query, callBack, tag,
                ResponseTypeReferences.RewardInfoPageResult);
    }

    /**
     * 钱包余额
     *
     * @param callBack
     * @param tag
     */
    public void getPurseAmount(Context context, Long userId, OkHttpRequestCallBack<PurseAmountResponse> callBack, Object tag) {
        // userId builds the URL and is also handed to request as the body argument.
        String url = ApiUrlBuilder.getAccountBalanceUrl(userId);
        httpClient.request("GET", url, userId, callBack, tag, ResponseTypeReferences.PurseAmountResult);
    }

    /**
     * 钱包余额充值
     *
     * @param request
     * @param callBack
     * @param tag
     */
    public void preRecharge(Context context, Long userId, PursePreRechargeRequest request, OkHttpRequestCallBack<PurseWeixinRechargeResponse> callBack,
                            Object tag) {
        // The recharge URL is built from userId, and the PursePreRechargeRequest travels as the
        // POST body.
        String url = ApiUrlBuilder.getWechatPayRechargeUrl(userId);
        httpClient.request("POST", url, request, callBack, tag, ResponseTypeReferences.PurseWeixinRechargeResult);
    }

    /**
     * 确认充值
     *
     * @param request
     * @param callBack
     * @param tag
     */
    public void confirmRecharge(Context context, Long userId, PurseRechargeSuccessRequest request, OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> callBack,
                                Object tag) {
        // Uses PUT, the only call here that does. The ThirdPayOrRechargeSuccess type reference
        // decides how the reply is parsed.
        String url = ApiUrlBuilder.getWechatPayRechargeResultUrl(userId);
        httpClient.request("PUT", url, request, callBack, tag, ResponseTypeReferences.ThirdPayOrRechargeSuccessResult);
    }

    /**
     * 获取uniqueToken
     *
     * @param callBack
     * @param tag
     */
    public void getUniqueToken(Context context, Long userId, Integer version, OkHttpRequestCallBack<UniqueTokenResponse> callBack, Object tag) {
        // version goes into the URL alongside userId, and the POST carries no body at all.
        String url = ApiUrlBuilder.getUniqueTokenUrl(userId, version);
        httpClient.request("POST", url, null, callBack, tag, ResponseTypeReferences.UniqueTokenResult);
    }
}
