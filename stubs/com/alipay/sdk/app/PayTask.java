// Stand-in for the Alipay SDK (com.alipay.sdk; a billing service that can't be reached here): the
// payment never goes through, so pay() answers "6001" (the user left the payment) and the order
// stays unpaid. Only a test's own call may set another answer, as the Alipay app would give it.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    /** What the Alipay app answers for an order string. */
    public interface Answer {
        String pay(String orderInfo);
    }

    private static volatile Answer answer;

    public PayTask(Activity activity) {
    }

    /** Sets what the next payments answer; null: the user leaves every payment (unpaid). */
    public static void answerWith(Answer next) {
        answer = next;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        Answer current = answer;
        return current != null ? current.pay(orderInfo) : "resultStatus={6001};result={};memo={用户中途取消}";
    }
}
