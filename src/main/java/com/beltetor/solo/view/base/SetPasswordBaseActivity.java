/*
 * Provides a shared screen for setting a password twice with confirmation. onCreate reads the
 * phone number and SMS key from the intent extras, binds the two password fields and wires the
 * close and next buttons. The next button validates both entries and hands a valid password to the
 * subclass's doRequestServer. Text in the second field locks or unlocks the next button.
 * Subclasses supply the title and the server call.
 */
package com.beltetor.solo.view.base;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.CommonServerManager;
import com.beltetor.solo.widgetlibrary.AccountEditText.AccountPasswordEditText;

public abstract class SetPasswordBaseActivity extends CommonActionBar {

    private RelativeLayout rlAccountActionBar;
    private TextView tvTitle;
    private AccountPasswordEditText inputOne;
    private AccountPasswordEditText inputTwo;
    private ImageView ivClose;
    private Button mNextStep;
    /**
     * Public so that subclasses can use it in their doRequestServer.
     */
    public CommonServerManager commonServerManager = CommonServerManager.getInstance();
    private String mobileNumber;
    private String uniqueSmsKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modify_pwd);
        hideActionBar();
        // These extras are passed unchanged to doRequestServer, and a missing extra arrives there
        // as null.
        mobileNumber = getIntent().getStringExtra("mobileNum");
        uniqueSmsKey = getIntent().getStringExtra("uniqueSmsKey");
        inputOne = (AccountPasswordEditText) findViewById(R.id.first_time_input);
        inputTwo = (AccountPasswordEditText) findViewById(R.id.second_time_input);
        rlAccountActionBar = (RelativeLayout) findViewById(R.id.rl_account_action_bar);
        tvTitle=(TextView)findViewById(R.id.tv_title);
        ivClose= (ImageView)findViewById(R.id.iv_close);
        inputTwo.hideControl();
        mNextStep = (Button) findViewById(R.id.next_step);
        tvTitle.setText(setTitle());
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mNextStep.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String mPassword = inputOne.getPassword();
                String mConfirmPassword = inputTwo.getPassword();
                // The checks run in order (both filled, each within length, equal), and only the
                // first failing one shows a toast.
                if (StringUtils2.isEmpty(mPassword) || StringUtils2.isEmpty(mConfirmPassword)) {
                    Toast.makeText(SetPasswordBaseActivity.this, "请输入密码", Toast.LENGTH_SHORT).show();
                } else if (mPassword.length() > 16 || mPassword.length() < 6 || mConfirmPassword.length() > 16 || mConfirmPassword.length() < 6) {
                    Toast.makeText(SetPasswordBaseActivity.this, "密码要求为6~16位数字或字母", Toast.LENGTH_SHORT).show();
                } else if (!mPassword.equals(mConfirmPassword)) {
                    Toast.makeText(SetPasswordBaseActivity.this, "两次输入的密码不同", Toast.LENGTH_SHORT).show();
                    // On a mismatch both fields are cleared, so the user has to enter both again.
                    inputOne.getEdittext().setText("");
                    inputTwo.getEdittext().setText("");
                } else {
                    doRequestServer(mobileNumber,mPassword,uniqueSmsKey);
                }
            }
        });
        inputTwo.getEdittext().addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Only the second field drives the button, so an empty first field still unlocks
                // it, and the empty check above catches that case.
                if (StringUtils2.isNotEmpty(s.toString())) {
                    unlockButton();
                } else {
                    lockButton();
                }
            }
        });
    }

    /**
     * inputOne is bound in onCreate, so this must be called after super.onCreate has run.
     */
    public void setFirstTextHint(String hint) {
        inputOne.setHint(hint);
    }

    public abstract void doRequestServer(String mobileNumber,String mobilePassword,String uniqueSmsKey);
    public abstract String setTitle();
    private void unlockButton() {
        mNextStep.setClickable(true);
        mNextStep.setSelected(true);
        mNextStep.setTextColor(DisplayUtils.getColorValue(R.color.white));
    }

    private void lockButton() {
        // Locking changes clickability and selected state, while the text stays white in both
        // states.
        mNextStep.setClickable(false);
        mNextStep.setSelected(false);
        mNextStep.setTextColor(DisplayUtils.getColorValue(R.color.white));
    }
}
