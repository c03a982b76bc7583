/*
 * Runs an Alipay payment for an order. startPay hands the request parameters from the confirm
 * response to the Alipay SDK on a new thread. The SDK's result string comes back through a Handler
 * to handleMessage on the thread that built this object. handleMessage parses the status and
 * either starts server verification in PayOrderBase or reports failure. setConfirmResponse must be
 * called before startPay, because the worker thread reads it.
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

public class AlipayOrderPay extends PayOrderBase implements Handler.Callback{

    private static final int MSG_PAY_RESULT = 1;
    private Handler handler;

    protected AlipayOrderPay(int payBizType, TuoActivity activity, PayCallback listener) {
        super(payBizType, activity, listener);
        this.payBizType=payBizType;
        // Handler(this) binds to the constructing thread's Looper, so handleMessage runs there
        // rather than on the pay thread.
        handler = new Handler(this);
    }

    @Override
    public void startPay() {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                String params = getConfirmResponse().getAlipayRequestParam();
                // PayTask.pay blocks until the Alipay flow finishes, which is why it runs on its
                // own thread instead of the caller's.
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
    public void onDestroy() {

    }

    @Override
    public boolean handleMessage(Message msg) {
        if (msg.what == MSG_PAY_RESULT) {
            AlipayResult AlipayResult = new AlipayResult((String) msg.obj);
            String payStatus = AlipayResult.getResultStatus();
            // "9000" (success), "8000" (processing) and "6004" (result unknown) lead to server
            // verification; cancel and every other status are reported as failure.
            if ("9000".equals(payStatus) || "8000".equals(payStatus) || "6004".equals(payStatus)) {
                super.verifyPayResult();
            } else {
                super.notifyPayFailure();
            }
        }
        return true;
    }
}
