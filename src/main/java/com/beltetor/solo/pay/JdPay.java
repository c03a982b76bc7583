/*
 * Starts a JD Pay payment and waits for its outcome as a TextEvent on the event bus. The
 * constructor registers the instance and onDestroy unregisters it, so the instance receives events
 * until onDestroy is called. startPay reads the JD order id and signed data from the confirm
 * response's extend info and passes them to the JD SDK. The outcome is sent to onEvent.
 */
package com.beltetor.solo.pay;

import com.alibaba.fastjson.JSONObject;
import com.jdpaysdk.author.JDPayAuthor;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.TextEvent;
import com.beltetor.solo.live.models.http.PayOrderConfirmResponse;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.utils.global.SdkUtil;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 京东支付
 *
 */
public class JdPay extends PayOrderBase {

    protected JdPay(int payBizType, TuoActivity activity, PayCallback listener) {
        super(payBizType, activity, listener);
        EventBusUtils.register(this);
    }

    @Override
    public void startPay() {
        JDPayAuthor jdPayAuthor = new JDPayAuthor();
        PayOrderConfirmResponse payOrderConfirmResponse = getConfirmResponse();
        // Both values come from the confirm response's extend-info map and are cast to String. The
        // merchant id depends on whether the environment is stable.
        String JDOrderId = (String) payOrderConfirmResponse.getExtendInfo().get("JDOrderId");
        String sign = (String) payOrderConfirmResponse.getExtendInfo().get("JDSignData");
        String JDPayMerchantId=new SdkUtil().getJDmerchantId(EnvironmentUtils.isStableEnv());
        jdPayAuthor.author(activity,
                JDOrderId,//订单号
                JDPayMerchantId,//商户号
                "JD_APP_ID_PLACEHOLDER",
                sign,//待签名的数据
               ""
        );
    }

    public void onEvent(TextEvent textEvent) {
        // The event text is parsed as JSON into JDPayResult. Success goes to server verification
        // and fail goes to the failure callback. Cancel and any other status produce no callback,
        // so the listener hears nothing.
        JDPayResult jdPayResult = JSONObject.parseObject(textEvent.getText(), JDPayResult.class);
        if (jdPayResult.getPayStatus().equals("JDP_PAY_SUCCESS")) {
            verifyPayResult();
        } else if (jdPayResult.getPayStatus().equals("JDP_PAY_CANCEL")) {
            // 用户取消，不做处理
        } else if (jdPayResult.getPayStatus().equals("JDP_PAY_FAIL")) {
            notifyPayFailure();
        }
    }

    @Override
    public void onDestroy() {
        EventBusUtils.unregister(this);
    }
}
