/*
 * Runs an Alipay payment for a trade order. startPay passes the pay request parameters from the
 * pre-pay response to the Alipay SDK on a new thread. The result string returns through a Handler
 * to handleMessage on the thread that created this object. handleMessage then either starts server
 * verification in TradeOrderPayBase or reports failure, depending on the parsed status.
 * setPrePayResponse must be called before startPay.
 */
package com.beltetor.solo.pay;

import android.os.Handler;
import android.os.Message;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.view.base.TuoActivity;

/**
 * 支付宝支付
 * <p/>
 */

public class AlipayTradePay extends TradeOrderPayBase implements Handler.Callback {

    private static final int MSG_PAY_RESULT = 1;
    /**
     * Created during construction, so the Handler uses the constructing thread's Looper and
     * handleMessage runs there.
     */
    private Handler handler = new Handler(this);


    protected AlipayTradePay(TuoActivity activity, TradePayListener listener) {
        super(activity, listener);
    }

    @Override
    public void startPay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String params = getPrePayResponse().getPayRequestParam();
                // pay blocks until the Alipay flow ends, so it must stay off the thread that owns
                // the Handler.
                String result = new PayTask(activity).pay(params, true);
                Message msg = new Message();
                msg.what = MSG_PAY_RESULT;
                msg.obj = result;
                handler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PAY_RESULT) {
            AlipayResult AlipayResult = new AlipayResult((String) msg.obj);
            String payStatus = AlipayResult.getResultStatus();
            // "9000" (success), "8000" (processing) and "6004" (result unknown) go on to server
            // verification; cancel and every other status are reported as failure.
            if ("9000".equals(payStatus) || "8000".equals(payStatus) || "6004".equals(payStatus)) {
                super.verifyPayResult();
            } else {
                super.notifyPayFailure();
            }
        }
        return true;
    }

    @Override
    public void onDestroy() {

    }

}
