package com.beltetor.solo.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.event.ResultEvent;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * WeChat Pay's answer: WeChat opens this screen when a payment is over. The answer is posted as a
 * ResultEvent (RES_OK, RES_ERR_CANCEL when the user left, RES_ERR otherwise) for the payment that
 * waits for it, and the screen closes.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!WXAPIFactory.createWXAPI(this, EnvironmentUtils.getWechatAppId()).handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBusUtils.post(new ResultEvent(ResultEvent.RESULT_OK));
        } else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
            EventBusUtils.post(new ResultEvent(ResultEvent.RESULT_ERR_CANCEL));
        } else {
            EventBusUtils.post(new ResultEvent(ResultEvent.RESULT_ERR));
        }
        finish();
    }
}
