/*
 * Shows the result screen after a payment using three intent extras: the order code, a serialized
 * shipping address and a serialized amount paid. A button on this screen opens that order's detail
 * screen.
 */
package com.beltetor.solo.view.order;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.UserShippingAddressInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.selfwidget.ShippingAddressWidget;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.CommonActionBar;

public class OrderPaySuccessActivity extends CommonActionBar {

    private ShippingAddressWidget widget_shipping_address;
    private TextView tv_actual_payment_price;
    private Button toOrderDetail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.order_pay_success_aty);
        setCenterText("支付成功");
        setLeftImage(R.drawable.publish_return,null);

        widget_shipping_address = (ShippingAddressWidget) findViewById(R.id.widget_shipping_address);
        tv_actual_payment_price = (TextView) findViewById(R.id.tv_actual_payment_price);

        // The address and amount extras are optional, and when either is missing its view keeps
        // its layout content. The order code is used only when the button is pressed and is passed
        // on even if it is null.
        final String orderCode=getIntent().getStringExtra("orderCode");
        UserShippingAddressInfoResponse addressInfoResponse= (UserShippingAddressInfoResponse) getIntent().getSerializableExtra("addressInfo");
        Money actualPay= (Money) getIntent().getSerializableExtra("actualPay");
        if(actualPay !=null){
            tv_actual_payment_price.setText(actualPay.getPriceDesc());
        }
        if(addressInfoResponse !=null){
            widget_shipping_address.setData(addressInfoResponse);
        }
        toOrderDetail = (Button) findViewById(R.id.btn_order_pay_success_to_detail);
        toOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(IntentUtils.getOrderDetailIntent(OrderPaySuccessActivity.this,orderCode));
                // Finishing after starting the detail screen removes this screen from the back
                // stack, so Back does not return to it.
                finish();
            }
        });
    }
}
