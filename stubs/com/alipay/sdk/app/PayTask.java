// Stand-in for the Alipay SDK (com.alipay.sdk; a billing service that can't be reached here): the
// payment never goes through, so pay() answers "6001" (the user left the payment) and the order
// stays unpaid. Only a test's own call may set another answer, as the Alipay app would give it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private static volatile String answer;

    public PayTask(Activity activity) {
    }

    /** What the next payments answer, e.g. "resultStatus={9000};result={};memo={}"; null for unpaid. */
    public static void answerWith(String result) {
        answer = result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        String result = answer;
        return result != null ? result : "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
