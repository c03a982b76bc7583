/*
 * Drives a Weixin recharge from amount to confirmation. requestToken must succeed first, because
 * startRecharge converts the amount to cents and sends a pre-recharge only while a token is held;
 * the pre-recharge response becomes a Weixin PayReq, and its order number is kept for
 * confirmation. The payment result arrives later as a ResultEvent, and RES_OK triggers the
 * confirmation request, whose success shows a toast, posts a MoneyEvent and calls onPaySuccess.
 * Each pre-recharge answer clears the token and fetches a new one, and unregister must be called
 * to undo the registration made in the constructor.
 */
package com.beltetor.solo.pay2;

import android.content.Context;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.PursePreRechargeRequest;
import com.beltetor.solo.dto.PurseRechargeSuccessRequest;
import com.beltetor.solo.dto.PurseWeixinRechargeResponse;
import com.beltetor.solo.dto.ThirdPayOrRechargeSuccessResponse;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.event.MoneyEvent;
import com.beltetor.solo.event.ResultEvent;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.UserSession;

public class RechargePresenter {

    private Context context;
    private PayCallback payCallback;
    private RewardManager requestManager;

    /**
     * Request objects are created once and reused, so fields set during one recharge stay until
     * the next recharge overwrites them.
     */
    private PursePreRechargeRequest pursePreRechargeRequest;
    private PurseRechargeSuccessRequest purseRechargeSuccessRequest;

    private OkHttpRequestCallBack<UniqueTokenResponse> tokenCallback;
    private OkHttpRequestCallBack<PurseWeixinRechargeResponse> weixinRechargeCallback;
    private OkHttpRequestCallBack<ThirdPayOrRechargeSuccessResponse> thirdPayCallback;


    /**
     * Filled only by the token callback and cleared whenever a pre-recharge answer comes back.
     */
    private String token;
    /**
     * Decimal amount string, kept for the analytics event sent after confirmation.
     */
    private String amount;

    public RechargePresenter(Context context, PayCallback payCallback) {
        this.context = context;
        this.payCallback = payCallback;
        requestManager = RewardManager.getInstance();
        initCallbacks();
        // Registers for ResultEvent delivery to onEvent; unregister reverses it.
        EventBusUtils.register(this);
    }

    public void unregister() {
        EventBusUtils.unregister(this);
    }

    public void requestToken() {
        // The result arrives later in tokenCallback; calling startRecharge before it lands ends in
        // onPayCancel.
        requestManager.getUniqueToken(context, UserSession.getInstance().getTokenUserId(), 1, tokenCallback, context);
    }

    public void startRecharge(String amount) {
        this.amount = amount;
        requestPreRecharge();
    }

    private void initCallbacks() {
        initTokenCallback();
        initWeixinCallback();
        initThirdPayCallback();
    }

    private void requestPreRecharge() {
        if (pursePreRechargeRequest == null) {
            pursePreRechargeRequest = new PursePreRechargeRequest();
        }
        // Rounding rather than truncating matters: "12.34" times 100 is 1233.9999999999998 as a
        // double, which rounds to 1234 but would cast to 1233. A null or non-numeric amount throws
        // here before any request is sent.
        int a = (int) Math.round(Double.valueOf(amount) * 100);
        pursePreRechargeRequest.setAmount(a);
        pursePreRechargeRequest.setPayWay(2);
        // Without a token nothing is sent, and the caller sees onPayCancel rather than onPayError.
        if (!StringUtils2.isNotEmpty(this.token)) {
            if (payCallback != null) {
                payCallback.onPayCancel();
            }
            return;
        }
        pursePreRechargeRequest.setToken(this.token);
        requestManager.preRecharge(context, UserSession.getInstance().getTokenUserId(), pursePreRechargeRequest, weixinRechargeCallback, context);
    }


    private void requestRechargeSuccess() {
        // Non-null only after a pre-recharge response was handled, so a RES_OK without a prior
        // Weixin order sends nothing.
        if (purseRechargeSuccessRequest != null) {
            requestManager.confirmRecharge(context, UserSession.getInstance().getTokenUserId(), purseRechargeSuccessRequest, thirdPayCallback, context);
        }
    }

    private void initTokenCallback() {
        tokenCallback = new OkHttpRequestCallBack(context) {
            @Override
            public void onBizSuccess(Object result) {
                handleToken((UniqueTokenResponse) result);
            }

            // System failures while fetching the token are ignored: neither super nor payCallback
            // runs, and token keeps whatever value it had.
            @Override
            public void onSystemFailure(String code, String message) {
            }

            // A business failure on the token request reaches the caller as a cancellation.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                if (payCallback != null) {
                    payCallback.onPayCancel();
                }
            }

            public void handleToken(UniqueTokenResponse res) {
                token = res.getToken();
            }
        };
    }

    private void initWeixinCallback() {
        weixinRechargeCallback = new OkHttpRequestCallBack(context) {
            @Override
            public void onBizSuccess(Object result) {
                handleWeixinResponse((PurseWeixinRechargeResponse) result);
            }

            // Transport failures of the pre-recharge report onPayError with the message, while
            // business failures below report onPayCancel.
            @Override
            public void onSystemFailure(String code, String message) {
                super.onSystemFailure(code, message);
                if (payCallback != null) {
                    payCallback.onPayError(message);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                if (payCallback != null) {
                    payCallback.onPayCancel();
                }
            }

            public void handleWeixinResponse(PurseWeixinRechargeResponse res) {
                if (res != null) {
                    // Registers the app id before sending; the PayReq fields are then copied one
                    // to one from the server response.
                    registerWeixinApp();
                    IWXAPI wxapi;
                    wxapi = WXAPIFactory.createWXAPI(context, null);
                    PayReq request = new PayReq();
                    request.appId = res.getAppId();
                    request.partnerId = res.getPartnerId();
                    request.prepayId = res.getPrepayId();
                    request.packageValue = res.getPackageValue();
                    request.nonceStr = res.getNonceStr();
                    request.timeStamp = res.getTimeStamp();
                    request.sign = res.getSign();
                    // Order number and pay way are saved now so that a later RES_OK event can
                    // confirm this order.
                    if (purseRechargeSuccessRequest == null) {
                        purseRechargeSuccessRequest = new PurseRechargeSuccessRequest();
                    }
                    purseRechargeSuccessRequest.setOrderCode(res.getOrderNo());
                    purseRechargeSuccessRequest.setPayWay(2);
                    // The payment outcome comes back as a ResultEvent handled in onEvent, not
                    // through this callback.
                    wxapi.sendReq(request);
                }
            }
        };
        // Registered as a before-callback listener on the pre-recharge callback: the token just
        // used is dropped and a fresh one requested, so a retry before the new token arrives ends
        // in onPayCancel.
        weixinRechargeCallback.addBeforeCallbackListener(new BaseOkHttpCallback.BeforeCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                token = null;
                requestManager.getUniqueToken(context, UserSession.getInstance().getTokenUserId(), 1, tokenCallback, context);
            }
        });

    }

    /**
     * RES_ERR and RES_ERR_CANCEL only show a toast without calling payCallback, RES_OK moves on to
     * confirmation, and a null result or any other string is ignored.
     */
    public void onEvent(ResultEvent event) {
        if (event != null && event.getResult() != null) {
            if ("RES_ERR".equals(event.getResult())) {
                ToastHelper.showErrorToast("充值失败");
            } else if ("RES_ERR_CANCEL".equals(event.getResult())) {
                ToastHelper.showErrorToast("充值取消");
            } else if ("RES_OK".equals(event.getResult())) {
                requestRechargeSuccess();
            }
        }
    }

    private void initThirdPayCallback() {
        thirdPayCallback = new OkHttpRequestCallBack(context) {
            @Override
            public void onBizSuccess(Object result) {
                handleThirdPayResponse((ThirdPayOrRechargeSuccessResponse) result);
            }

            @Override
            public void onSystemFailure(String code, String message) {
                super.onSystemFailure(code, message);
                if (payCallback != null) {
                    payCallback.onPayError(message);
                }
            }

            // Business failures of the confirmation run only the base handling, and payCallback
            // hears nothing.
            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
            }

            public void handleThirdPayResponse(ThirdPayOrRechargeSuccessResponse res) {
                if (res != null) {
                    // When the server flag is false, a failure toast is shown but no payCallback
                    // method is called.
                    if (res.getIsServerSuccess()) {
                        ToastHelper.showRechargeSuccess(null);
                        postRechargeSuccess(res);
                        if (payCallback != null) {
                            payCallback.onPaySuccess(res);
                        }
                    } else {
                        ToastHelper.showRechargeFailure("当前行为被终止");
                    }
                }
            }
        };
        // After-callback listener that sends the recharge analytics event with the point balance
        // and the amount in cents, for example 1234 for "12.34"; it is skipped when amount is
        // empty.
        thirdPayCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                if (StringUtils2.isNotEmpty(amount)) {
                    AnalyticsManager.dispatchEvent(context, EventCatalog.recharge, "积分余额", UserSession.getInstance().getProfile().getUser().getUserCounter().getPointCount(), "充值金额", (int) Math.round(Double.valueOf(amount) * 100), "充值方式", "微信支付");
                }
            }
        });
    }

    /**
     * Creates an API bound to the Weixin app id from EnvironmentUtils and registers that id;
     * handleWeixinResponse then sends through a separately created API.
     */
    private void registerWeixinApp() {
        IWXAPI wxapi = WXAPIFactory.createWXAPI(context, EnvironmentUtils.getWechatAppId());
        wxapi.registerApp(EnvironmentUtils.getWechatAppId());
    }

    /**
     * Repackages the confirmation for bus subscribers: count carries the pay way, money the actual
     * amount and label the order code.
     */
    private void postRechargeSuccess(ThirdPayOrRechargeSuccessResponse res) {
        MoneyEvent moneyEvent = new MoneyEvent();
        moneyEvent.setCount(res.getPayWay());
        moneyEvent.setMoney(res.getActualAmount());
        moneyEvent.setLabel(res.getOrderCode());
        EventBusUtils.post(moneyEvent);
    }


}
