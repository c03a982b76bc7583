// Stand-in for the JD Pay SDK (com.jdpaysdk; not served): JD Pay's screen. No payment goes
// through here: it answers at once that the payment of the order failed (unpaid).
package com.jdpaysdk.author;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class JDPayActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent answer = new Intent();
        answer.putExtra(JDPayAuthor.JDPAY_RESULT, "{\"payStatus\":\"JDP_PAY_FAIL\",\"errorCode\":\"\",\"extraMsg\":\""
                + getIntent().getStringExtra("orderId") + "\"}");
        setResult(JDPayAuthor.RESULT_CODE, answer);
        finish();
    }
}
