/*
 * Runs the password-recovery step through the hooks of VerifyCodeMobileBaseActivity. A code is
 * sent only to a number that exists. A verified mobile number and code open the reset-password
 * screen with request code 118. When that screen returns RESULT_OK, this one finishes as well.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.common.Description;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

@Description(name = "【登录注册】找回密码页")
public class VerifyCodeForResetPwdActivity extends VerifyCodeMobileBaseActivity {

    @Override
    public String setTitle() {
        return "忘记密码";
    }

    @Override
    public void afterCheckSuccess(String mobile, String code) {
        Intent intent = IntentUtils.getResetPasswordIntent(this, mobile, code);
        startActivityForResult(intent, 118);
    }

    @Override
    public void afterExistChecked(Boolean response) {
        // An unknown number gets a toast and no code.
        if (response) {
            sendVerificationCode();
        } else {
            Toast.makeText(AppActivityTracker.getApplication(), "该号码不存在", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void customPage() {
        hideActionBar();
        showAccountActionBar();
        // The number is filled in from the "mobileNum" extra, so the user does not have to type it
        // again.
        setMobileNumText(this.getIntent().getStringExtra("mobileNum"));
        hideAgreement();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            // Only a successful reset finishes this screen; if the user backs out, they return
            // here.
            if (requestCode == 118) {
                finish();
            }
        }
    }
}
