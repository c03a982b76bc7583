/*
 * Phone-and-password login screen. The phone field is reformatted while typing into groups of 3, 4
 * and 4 digits, and the spaces are stripped again before NewUserInfoManager.mobileLogin is called.
 * A response with a non-zero user id becomes the app's auth user, and then the main page opens.
 * The caller may prefill the number through the mobileNum extra, and the forgot-password link
 * passes the current field text on. Requests registered with OkHttpUtils under this activity are
 * cancelled in onDestroy.
 */
package com.beltetor.solo.view.welcome;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.utils.PrefUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;


public class MobileLogin extends CommonActionBar implements View.OnClickListener {
    private EditText mobile;
    private EditText password;
    private Button login;
    private TextView mForgotPassword;
    private NewUserInfoManager newUserInfoManager;
    private boolean isFromNeedLoginDialog;
    /**
     * Each '#' is a digit slot and each space a separator. The mask is 13 characters long, so text
     * past the 13th character is dropped when the field is rewritten.
     */
    private static final String mobileFormat = "### #### ####";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("登录").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.mobile_login);

        if (getIntent() != null) {
            isFromNeedLoginDialog = getIntent().getBooleanExtra("redirectFromNeedLoginDialog", false);
        }

        String tmpMobile = getIntent().getStringExtra("mobileNum");

        mForgotPassword = (TextView) findViewById(R.id.forgot);
        login = (Button) findViewById(R.id.next_step);
        mForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MobileLogin.this, VerifyCodeForResetPwdActivity.class);
                intent.putExtra("mobileNum", mobile.getText().toString());
                startActivity(intent);
            }
        });

        newUserInfoManager = NewUserInfoManager.getInstance();
        mobile = (EditText) findViewById(R.id.mobile);
        mobile.setText(tmpMobile);
        mobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String now = s.toString();
                StringBuilder stringBuilder = new StringBuilder();
                int i = 0;
                // For example, typing 13812345678 gives "138", then " 1" at mask index 3, then
                // "234", then " 5" at index 7, then "678", which yields "138 1234 5678".
                while (i < now.length() && i < mobileFormat.length()) {
                    if (mobileFormat.charAt(i) == '#' && now.charAt(i) != ' ') {
                        stringBuilder.append(now.charAt(i));
                    } else if (mobileFormat.charAt(i) == ' ' && now.charAt(i) != ' ') {
                        stringBuilder.append(" ").append(now.charAt(i));
                    } else {
                        stringBuilder.append(now.charAt(i));
                    }
                    i++;
                }
                // The listener is detached around setText because setText would otherwise call
                // afterTextChanged again for the rewritten text.
                mobile.removeTextChangedListener(this);
                mobile.setText(stringBuilder.toString());
                // The cursor is moved to the end, past any spaces just inserted.
                mobile.setSelection(stringBuilder.length());
                mobile.addTextChangedListener(this);
            }
        });
        password = (EditText) findViewById(R.id.password);
        // With a prefilled number, focus goes straight to the password field.
        if (StringUtils2.isNotEmpty(tmpMobile)) {
            password.requestFocus();
        }
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Spaces from the display mask are removed, so "138 1234 5678" is sent as 13812345678.
        final String mobileStr = mobile.getText().toString().replaceAll(" ", "");
        String pwdStr = password.getText().toString();
        OkHttpRequestCallBack<OAuthUserResponse> requestCallBack = new OkHttpRequestCallBack<OAuthUserResponse>(this, null) {

            @Override
            public void onBizSuccess(OAuthUserResponse data) {
                // A null response or a user id of 0 counts as failure. In that case a
                // login-exception message is routed through onBizFailure, and the entered number
                // is saved to prefs under mobileNumberLocal.
                if (data != null && data.getUserId() != 0) {
                    TuoApplication.instance.setAuthUser(data);
                    Intent intent;
                    intent = IntentUtils.redirectToMainPage(MobileLogin.this);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(intent);
                    // Hides the soft keyboard using the window token of the currently focused
                    // view.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(MobileLogin.this.getCurrentFocus()
                                    .getWindowToken(),
                            0
                    );
                } else {
                    TuoResult<OAuthUserResponse> tuoResult = new TuoResult<OAuthUserResponse>();
                    tuoResult.setMsg(ErrorInfo.LOGIN_EXCEPTION.getErrorMessage());
                    onBizFailure(tuoResult);
                    PrefUtils.saveToPrefs(MobileLogin.this, "mobileNumberLocal", mobileStr);
                }
            }

            @Override
            public void onBizFailure(TuoResult<OAuthUserResponse> result) {
                // Shows the result's message and dismisses the progress dialog opened in onClick.
                Toast.makeText(TuoApplication.instance, result.getMsg(), Toast.LENGTH_SHORT).show();
                hideProgress();
            }
        };
        // The dialog is opened before the request starts. onBizFailure is where this class hides
        // it.
        showProgress("", "正在登陆", false);
        newUserInfoManager.mobileLogin(this, mobileStr, pwdStr, requestCallBack, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        OkHttpUtils.getInstance().cancel(this);
    }

}
