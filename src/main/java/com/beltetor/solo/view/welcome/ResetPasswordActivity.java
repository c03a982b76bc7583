/*
 * A password-reset screen built on SetPasswordBaseActivity. It supplies the title and the field
 * hint and sends the phone, new password and SMS key to the server. On success it shows a toast,
 * returns RESULT_OK to the caller and finishes.
 */
package com.beltetor.solo.view.welcome;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Toast;

import com.beltetor.solo.dto.RetrievePwdRequest;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SetPasswordBaseActivity;

public class ResetPasswordActivity extends SetPasswordBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public String setTitle() {
        // Sets the hint as a side effect each time the base class asks for the title.
        setFirstTextHint("请输入6位以上的新密码");
        return "重置密码";
    }

    @Override
    public void doRequestServer(String phone, String pwd, String uniqueSmsKey) {
        RetrievePwdRequest request = new RetrievePwdRequest();
        request.setAccountNo(phone);
        request.setPassword(pwd);
        // The request carries the single entered password in both the password and repeat fields.
        request.setRepeatPassword(pwd);
        request.setUniqueSmsKey(uniqueSmsKey);

        commonServerManager.retrievePassword(getApplicationContext(), request, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void resultBody) {
                Toast.makeText(ResetPasswordActivity.this, "密码修改成功", Toast.LENGTH_SHORT).show();
                // The result is set before finish, so the launching activity receives RESULT_OK.
                ResetPasswordActivity.this.setResult(Activity.RESULT_OK);
                ResetPasswordActivity.this.finish();
            }
        }, this);
    }
}
