/*
 * Shows a redeem-code screen: onCreate inflates the layout, enables the back action, sets the
 * centre title and then wires the views in initView. A text watcher on the code field switches the
 * exchange button between a gray background while the field is empty and a different drawable once
 * any character is present, and a click listener is attached to the button.
 */
package com.beltetor.solo.plugin.pro.pay;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.solo.plugin.pro.R;
import com.beltetor.solo.view.base.CommonActionBar;

/**
 * 兑换码
 */
@Route(path = "/member/buyed_redeem_code")
public class VipRedeemCodeActivity extends CommonActionBar {

    private TextView tv_exchange_hint;
    private EditText edt_exchange;
    private Button btn_exchange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vip_act_exchange_code);
        supportReturn();
        setCenterText("兑换码");
        initView();
    }

    private void initView() {

        tv_exchange_hint = (TextView) findViewById(R.id.tv_exchange_hint);

        edt_exchange = (EditText) findViewById(R.id.edt_exchange);
        // The watcher uses btn_exchange, which is assigned only a few lines below; this works
        // because onTextChanged fires on later edits, after initView has finished.
        edt_exchange.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only length is checked, so a single space already counts as non-empty and
                // switches the button to the non-gray background.
                if (TextUtils.isEmpty(s.toString())) {
                    btn_exchange.setBackground(getResources().getDrawable(R.drawable.vip_radius_1_5_color_gray));
                } else {
                    btn_exchange.setBackground(getResources().getDrawable(R.drawable.vip_dw_radius_3_color_4));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        btn_exchange = (Button) findViewById(R.id.btn_exchange);
        btn_exchange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }
}
