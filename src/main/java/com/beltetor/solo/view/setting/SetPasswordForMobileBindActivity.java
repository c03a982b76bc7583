/*
 * Finishes the password step of mobile binding without a server call, returning the mobile number,
 * password and SMS key to the caller as a RESULT_OK intent.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.os.Bundle;

import com.beltetor.solo.view.base.SetPasswordBaseActivity;

public class SetPasswordForMobileBindActivity extends SetPasswordBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public String setTitle() {
        // Also sets the first field's hint, as a side effect of supplying the title.
        setFirstTextHint("请输入6位以上的密码");
        return "设置密码";
    }

    @Override
    public void doRequestServer(String mobileNum, String password, String uniqueSmsKey) {
        Intent data = new Intent();
        data.putExtra("mobileNum", mobileNum);
        data.putExtra("password", password);
        data.putExtra("uniqueSmsKey", uniqueSmsKey);
        setResult(RESULT_OK, data);
        finish();
    }
}
