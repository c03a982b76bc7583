/*
 * Starts a WeChat payment and waits for the result as a ResultEvent on the event bus. The
 * constructor registers the instance and onDestroy unregisters it. startPay copies the signed
 * prepay fields from the confirm response into a PayReq and sends it through the WeChat API. If
 * WeChat is not installed, it shows a toast and reports failure at once. A RES_OK result is
 * verified with the server through the base class.
 */
package com.beltetor.solo.pay;

import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.ResultEvent;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.social.util.SocialAppUtils;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 微信支付
 * <p/>
 * note EventBus的使用在支付模块,请保证注册和取消注册的结对出现
 */
public class WechatPay extends PayOrderBase {

    private TuoActivity activity2;
    private PayCallback listener2;

    protected WechatPay(int payBizType, TuoActivity activity, PayCallback listener2) {
        super(payBizType, activity, listener2);
        this.activity2 = activity;
        this.listener2 = listener2;
        this.payBizType = payBizType;
        EventBusUtils.register(this);
    }

    @Override
    public void startPay() {
        if (SocialAppUtils.isWechatInstalled(activity2)) {
            PayOrderConfirmResponse payConfirmBean = getConfirmResponse();
            //注册微信支付的appId
            IWXAPI api = WXAPIFactory.createWXAPI(activity2, EnvironmentUtils.getWechatAppId());
            // The API object is created and registered with the environment's WeChat app id before
            // any request is sent through it.
            api.registerApp(EnvironmentUtils.getWechatAppId());
            PayReq req = new PayReq();
            req.appId = payConfirmBean.getAppId();
            req.partnerId = payConfirmBean.getPartnerId();
            req.prepayId = payConfirmBean.getPrepayId();
            req.packageValue = payConfirmBean.getPackageValue();//因为package是java的保留字,用了packageValue
            req.nonceStr = payConfirmBean.getNonceStr();
            req.timeStamp = payConfirmBean.getTimeStamp();
            req.sign = payConfirmBean.getSign();
            // sendReq only hands the request to WeChat; the outcome arrives later through onEvent.
            api.sendReq(req);
        } else {
            ToastHelper.showTitleToast("未安装微信");
            listener2.onPayFailure();
        }
    }

    /**
     * 微信支付回调处理
     *
     * @param resultEvent
     */
    public void onEvent(ResultEvent resultEvent) {
        // Null events or null results are ignored. RES_ERR reports failure and RES_OK goes to
        // server verification. Cancel or any other string produces no callback.
        if (resultEvent != null && resultEvent.getResult() != null) {
            if ("RES_ERR".equals(resultEvent.getResult())) {
                listener2.onPayFailure();
            } else if ("RES_ERR_CANCEL".equals(resultEvent.getResult())) {
                // 用户取消，不做处理
            } else if ("RES_OK".equals(resultEvent.getResult())) {
                verifyPayResult();
            }
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }
}
