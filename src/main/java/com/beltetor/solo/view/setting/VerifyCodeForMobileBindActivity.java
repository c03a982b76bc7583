/*
 * Adapts the shared phone verification screen for either binding or unbinding a number; an intent
 * action of "unBind" picks unbinding. customPage sets isUnBind and the labels. afterExistChecked
 * sends a code only when the number's existence fits the mode. afterCheckSuccess returns the
 * number and SMS key to the caller as RESULT_OK.
 */
package com.beltetor.solo.view.setting;

import android.content.Intent;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.view.base.VerifyCodeMobileBaseActivity;

/**
 * 这个类是绑定和解绑手机号的公用界面
 */
public class VerifyCodeForMobileBindActivity extends VerifyCodeMobileBaseActivity {
    /**
     * Only customPage assigns this; a setTitle call made before customPage sees false and takes
     * the bind branch.
     */
    private boolean isUnBind;

    @Override
    public String setTitle() {
        if (isUnBind) {
            setMobileNumText(getIntent().getStringExtra("mobileNum"));
            return "解绑手机";
        } else {
            return "绑定手机";
        }
    }

    @Override
    public void afterCheckSuccess(String userPhoneNumber, String tag) {
        Intent intent = new Intent();
        intent.putExtra("mobileNum", userPhoneNumber);
        intent.putExtra("uniqueSmsKey", tag);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void afterExistChecked(Boolean isExist) {
        if (isUnBind) {
            // Unbinding needs a number that exists and binding needs one that does not; otherwise
            // a toast explains and resetGetCode runs instead of sending a code.
            if (isExist) {
                sendVerificationCode();
            } else {
                Toast.makeText(AppActivityTracker.getApplication(), "该号码不存在", Toast.LENGTH_SHORT).show();
                resetGetCode();
            }
        } else {
            if (isExist) {
                Toast.makeText(AppActivityTracker.getApplication(), "该号码已存在", Toast.LENGTH_SHORT).show();
                resetGetCode();
            } else {
                sendVerificationCode();
            }
        }
    }

    @Override
    public void customPage() {
        isUnBind = "unBind".equals(getIntent().getAction());
        if (isUnBind) {
            setCenterText("解绑手机");
            setMobileNumText(getIntent().getStringExtra("mobileNum"));
        } else {
            setCenterText("绑定手机");
        }
        hideActionBar();
        showAccountActionBar();
        setNextStepBtnText("确定");
        hideAgreement();
    }
}
