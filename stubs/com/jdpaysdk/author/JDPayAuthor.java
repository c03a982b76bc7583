// Stand-in for the JD Pay SDK (com.jdpaysdk; not served): the payment is never started, so no
// result arrives and the order stays unpaid.
package com.jdpaysdk.author;

import android.app.Activity;

public class JDPayAuthor {
    public static final String JDPAY_RESULT = "jdpay_Result";

    public void author(Activity activity, String orderId, String merchantId, String appId, String signData, String extraInfo) {
        // No JD Pay on this device: nothing is sent.
    }
}
