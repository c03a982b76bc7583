/*
 * Phone-number login screen: onCreate wires up the views, reformats the mobile field into the "###
 * #### ####" grouping as the user types, and sends the forgot-password link to a retrieval screen
 * seeded with the current number. The login button clears the cached login, strips spaces from the
 * number and passes it with the password to NewUserInfoManager.mobileLogin. A progress dialog is
 * shown during the request and hidden by an after-callback listener. A response with a nonzero
 * user id is stored on TuoApplication and the activity finishes with RESULT_OK; any other response
 * is turned into a failure result.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.NewUserInfoManager;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ErrorInfo;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.utils.BizCallback;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.utils.PreferenceUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.TuoApplication;

public class MobileLoginActivity extends CommonActionBar implements View.OnClickListener {

    private TextView mForgotPassword;

    private Button login;

    private EditText mobile;

    private EditText password;

    private NewUserInfoManager newUserInfoManager;

    BizCallback<OAuthUserResponse> callback;

    /**
     * Template for the displayed number: '#' marks a digit slot and ' ' marks a separator slot, so
     * spaces go after the 3rd and 7th digits; input beyond its 13 characters is dropped.
     */
    private static final String mobileFormat = "### #### ####";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("登录")
                .setLeftImage(R.drawable.publish_return,null);
        setContentView(R.layout.mobile_login);
        final String mobileNumber = getIntent().getStringExtra("mobileNum");
        mForgotPassword = (TextView) findViewById(R.id.forgot);
        login = (Button) findViewById(R.id.next_step);
        mForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // mobile is read when the link is clicked, and by then onCreate has assigned it
                // further down.
                Intent retrieveIntent = IntentFactory.getRetrievePasswordIntent(MobileLoginActivity.this,mobile.getText().toString());
                startActivity(retrieveIntent);
            }
        });
        newUserInfoManager = NewUserInfoManager.getInstance();
        mobile = (EditText) findViewById(R.id.mobile);
        // The prefilled number is set before the watcher is attached, so it is shown as passed in,
        // without grouping.
        mobile.setText(mobileNumber);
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
                StringBuilder result = new StringBuilder();
                // Walks the text against the template; where a separator slot holds a non-space
                // character, a space is inserted before it, so typing "1381" yields "138 1".
                for (int i = 0; i < now.length() && i < mobileFormat.length(); i++) {
                    if (mobileFormat.charAt(i) == '#' && now.charAt(i) != ' ') {
                        result.append(now.charAt(i));
                    } else if (mobileFormat.charAt(i) == ' ' && now.charAt(i) != ' ') {
                        result.append(" ").append(now.charAt(i));
                    } else {
                        result.append(now.charAt(i));
                    }
                }
                // Detaching the watcher before setText stops the rewrite from firing
                // afterTextChanged again recursively; the cursor is then moved to the end because
                // the rebuilt text may be longer than what was typed.
                mobile.removeTextChangedListener(this);
                mobile.setText(result.toString());
                mobile.setSelection(result.length());
                mobile.addTextChangedListener(this);
            }
        });

        password = (EditText) findViewById(R.id.password);
        // When a number is already supplied, focus goes straight to the password field.
        if(StringUtils2.isNotEmpty(mobileNumber)){
            password.requestFocus();
        }
        login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        PreferenceUtils.clearLoginCache();
        hideSoftKeyboard(this);
        // The grouping spaces are only for display and are removed before the number is sent.
        final String mobileStr = mobile.getText().toString().replace(" ","");
        final String passwordStr = password.getText().toString();
        callback = new BizCallback<OAuthUserResponse>(this){
            @Override
            public void onBizSuccess(OAuthUserResponse data) {
                // A null body or a user id of 0 counts as a failed login even though the request
                // itself succeeded.
                if (data != null && data.getUserId() != 0) {
                    TuoApplication.instance.setAuthUser(data);
                    setResult(RESULT_OK);
                    finish();
                } else {
                    TuoResult<OAuthUserResponse> tuoResult = new TuoResult<OAuthUserResponse>();
                    tuoResult.setError(ErrorInfo.LOGIN_EXCEPTION.getErrorMessage());
                    tuoResult.setMsg(ErrorInfo.LOGIN_EXCEPTION.getErrorMessage());
                    onBizFailure(tuoResult);
                    // After a failed login, the typed number is saved to preferences under
                    // "mobileNumberLocal".
                    PreferenceUtils.saveString(MobileLoginActivity.this,"mobileNumberLocal",mobileStr);
                }
            }
        };

        // Hides the progress dialog shown below once the callback has been handled.
        callback.addAfterCallbackListener(new BizCallback.AfterCallbackListener() {
            @Override
            public void onAfterCallback() {
                hideProgress();
            }
        });
        showProgress("", "正在登录", false);
        newUserInfoManager.mobileLogin(this,mobileStr,passwordStr,callback,this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes this activity from ActivityStack when it is destroyed.
        ActivityStack.getInstance().remove(this);
    }
}
