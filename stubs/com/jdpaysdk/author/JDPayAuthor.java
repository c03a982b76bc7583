// Stand-in for the JD Pay SDK (com.jdpaysdk; not served): JD Pay can't be reached here, so its
// screen (JDPayActivity) answers that the payment failed and the order stays unpaid.
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;

public class JDPayAuthor {
    public static final String JDPAY_RESULT = "jdpay_Result";
    /** The result code JD Pay's screen answers with. */
    static final int RESULT_CODE = 1024;

    public void author(Activity activity, String orderId, String merchantId, String appId, String signData, String extraInfo) {
        Intent intent = new Intent(activity, JDPayActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivityForResult(intent, RESULT_CODE);
    }
}
