/*
 * Base screen for entering a mobile number and a six-digit SMS code, with the final steps left to
 * subclasses. Releasing a touch on the get-code view asks the server whether the number is
 * registered and passes the answer to afterExistChecked; if that check fails, sendVerificationCode
 * is called instead. sendVerificationCode requests the code, stores the returned SMS key and
 * starts a countdown that the Handler drives once per second. The next-step button needs the
 * agreement box checked and a six-character code, checks the code with the server, and passes the
 * number and SMS key to afterCheckSuccess. Subclasses provide the title, page changes and
 * optionally the layout and button text.
 */
package com.beltetor.solo.view.base;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

public abstract class VerifyCodeMobileBaseActivity extends CommonActionBar implements Handler.Callback, View.OnClickListener, View.OnTouchListener {
    protected UserApi userInfoManager;
    private NewCommonServerManager commonServerManager;
    private Resources resources;
    /**
     * Seconds left in the countdown; counted down by WHAT_TIMER messages and set back to 60 by
     * WHAT_TIME_UP.
     */
    private int timeCount = 60;
    private Handler handler;
    private EditText inputMobile;
    private TextView getCode;
    private Button nextStep;
    private static final int WHAT_TIMER = 1;
    private static final int WHAT_TIME_UP = 2;
    protected EditText inputCode;
    /**
     * Set only when a code has been sent successfully; passed to afterCheckSuccess.
     */
    private String uniqueSmsKey;
    private RelativeLayout rlAccountActionBar;
    private LinearLayout agreementContainer;
    private CheckBox ckb_agreement;
    private TextView agreement;
    private ImageView ivClose;
    private TextView tvTitle;
    /**
     * Both server callbacks are created lazily on first use and reused for every later request.
     */
    private OkHttpRequestCallBack<String> getVerifyCodeCallback;
    private OkHttpRequestCallBack<Void> checkVerifyCodeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must contain input_mobile, get_code, input_code and next_step; init
        // null-checks the title, close button and agreement container, so those may be absent.
        setContentView(getLayoutId());
        setLeftImage(R.drawable.publish_return, null);
        init();
    }

    protected int getLayoutId() {
        return R.layout.register;
    }

    protected abstract String setTitle();

    protected abstract void customPage();

    protected String setLoginTitle() {
        return null;
    }

    protected abstract void afterCheckSuccess(final String mobile, final String smsKey);

    protected abstract void afterExistChecked(Boolean isExist);


    private void init() {
        userInfoManager = UserApi.getInstance();
        commonServerManager = NewCommonServerManager.getInstance();
        inputMobile = (EditText) findViewById(R.id.input_mobile);
        getCode = (TextView) findViewById(R.id.get_code);
        inputCode = (EditText) findViewById(R.id.input_code);
        nextStep = (Button) findViewById(R.id.next_step);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        if (tvTitle != null) {
            tvTitle.setText(setTitle());
        }
        ivClose = (ImageView) findViewById(R.id.iv_close);
        if (ivClose != null) {
            ivClose.setOnClickListener(this);
        }
        rlAccountActionBar = (RelativeLayout) findViewById(R.id.rl_account_action_bar);
        agreementContainer = (LinearLayout) findViewById(R.id.agreement_container);
        if (agreementContainer != null) {
            agreementContainer.setOnClickListener(this);
            agreement = (TextView) agreementContainer.findViewById(R.id.agreement);
            ckb_agreement = (CheckBox) agreementContainer.findViewById(R.id.ckb_agreement);
            ckb_agreement.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    ckb_agreement.setChecked(isChecked);
                    // Ticking the agreement box re-evaluates the next-step button from the mobile,
                    // code and box state.
                    setLoginEnable(isChecked);
                }
            });
        }

        if (setLoginTitle() != null) {
            nextStep.setText(setLoginTitle());
        }
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Exactly six characters unlock the button, whatever the agreement box state; any
                // other length locks it.
                if (s.toString().length() == 6) {
                    unlockButton();
                } else {
                    lockButton();
                }
            }
        });

        // Called after the standard views and code watcher are set up, so subclasses can change
        // them; the handler and resources are not ready yet at this point.
        customPage();

        nextStep.setOnClickListener(this);
        // Touch rather than click is handled, so the code request starts on ACTION_UP;
        // sendVerificationCode removes this listener for the countdown.
        getCode.setOnTouchListener(this);

        resources = getApplicationContext().getResources();
        handler = new Handler(this);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every touch event is consumed by returning true.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                StringUtils2.isMobileNumber(inputMobile.getText().toString().replaceAll(" ", ""));
                break;
            case MotionEvent.ACTION_UP:
                // Disabled at once so repeated taps cannot start several requests while the check
                // is running.
                getCode.setEnabled(false);
                CreateUserRequest createUserRequest = new CreateUserRequest();
                createUserRequest.setProviderId(UserAccountType.solo.getValue());
                String mobile = inputMobile.getText().toString().replaceAll(" ", "");
                // Spaces are removed first, so a number made only of spaces also counts as empty;
                // the view is enabled again and nothing is sent.
                if (StringUtils2.isEmpty(mobile)) {
                    Toast.makeText(AppActivityTracker.getApplication(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                    getCode.setEnabled(true);
                    return true;
                }
                createUserRequest.setAccountNo(mobile);
                OkHttpRequestCallBack<Boolean> requestCallBack = new OkHttpRequestCallBack<Boolean>() {

                    @Override
                    public void onBizSuccess(Boolean isExist) {
                        dispatchExistChecked(isExist);
                    }

                    public void dispatchExistChecked(Boolean isExist) {
                        afterExistChecked(isExist);
                    }

                    // A business or system failure of the registration check still leads to a code
                    // request.
                    @Override
                    public void onBizFailure(TuoResult tuoResult) {
                        super.onBizFailure(tuoResult);
                        sendVerificationCode();
                    }

                    @Override
                    public void onSystemFailure(String errCode, String errMessage) {
                        sendVerificationCode();
                    }
                };
                // The exists answer goes only to afterExistChecked; sending a code on success is
                // left to the subclass.
                userInfoManager.checkUserRegistered(createUserRequest, requestCallBack, false);
                break;
            default:
                break;
        }
        return true;
    }

    private void setLoginEnable(boolean isChecked) {
        // Example: mobile filled, code "12345" and box ticked locks the button because the length
        // is 5; the same with "123456" unlocks it.
        if (inputMobile.getText().toString().equals("") || inputCode.getText().toString().equals("")
                || inputCode.getText().length() != 6 || !isChecked) {
            lockButton();
        } else {
            unlockButton();
        }
    }

    protected void resetGetCode() {
        getCode.setEnabled(true);
        // Restores enabled state, white text, default size and the default label; the touch
        // listener and countdown are left as they are.
        getCode.setTextColor(resources.getColor(R.color.white));
        getCode.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                resources.getDimensionPixelSize(R.dimen.fontNum4));
        getCode.setText("获取验证码");
    }

    protected void sendVerificationCode() {
        if (getVerifyCodeCallback == null) {
            // Every outcome hides the progress shown below; both failures also reset the get-code
            // view and show a toast.
            getVerifyCodeCallback = new OkHttpRequestCallBack<String>(this) {

                @Override
                public void onBizSuccess(String smsKey) {
                    onVerifyCodeSent(smsKey);
                }

                public void onVerifyCodeSent(String smsKey) {
                    VerifyCodeMobileBaseActivity.this.hideProgress();
                    uniqueSmsKey = smsKey;
                    Toast.makeText(VerifyCodeMobileBaseActivity.this.getApplicationContext(), "验证码已发送,请注意查收",
                            Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    VerifyCodeMobileBaseActivity.this.hideProgress();
                    resetGetCode();
                    Toast.makeText(VerifyCodeMobileBaseActivity.this.getApplicationContext(), tuoResult.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSystemFailure(String errCode, String errMessage) {
                    VerifyCodeMobileBaseActivity.this.hideProgress();
                    resetGetCode();
                    Toast.makeText(VerifyCodeMobileBaseActivity.this.getApplicationContext(), "验证码发送失败,请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }
            };
        }
        showProgress();
        commonServerManager.fetchByName(this, inputMobile.getText().toString().replaceAll(" ", ""), getVerifyCodeCallback);

        // The countdown starts as soon as the request is sent, before any reply; touches are
        // ignored until WHAT_TIME_UP attaches the listener again.
        getCode.setOnTouchListener(null);
        handler.sendEmptyMessage(WHAT_TIMER);
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case WHAT_TIMER:
                // Trace: the first message turns 60 into 59 and shows "59s"; each later message
                // arrives a second after the previous one, until the one that turns 2 into 1. The
                // next message sees 1, restores the label and posts WHAT_TIME_UP, so the countdown
                // lasts about 59 seconds.
                if (timeCount > 1) {
                    timeCount--;
                    getCode.setText(timeCount + "s后重新获取");
                    handler.sendEmptyMessageDelayed(WHAT_TIMER, 1000);
                } else {
                    getCode.setText("获取验证码");
                    handler.sendEmptyMessage(WHAT_TIME_UP);
                }
                break;
            case WHAT_TIME_UP:
                getCode.setEnabled(true);
                // Resetting here lets the next request count down from 60 again.
                timeCount = 60;
                getCode.setOnTouchListener(this);
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
        if (v == agreementContainer) {
            startActivity(IntentUtils.getAgreementIntent((Context) this));
        } else if (v == nextStep) {
            // The agreement must be accepted before the code is checked; mobile spaces are
            // stripped as in the code request.
            if (!ckb_agreement.isChecked()) {
                ToastHelper.showToast(this, "请先同意Finger用户协议");
                return;
            }

            String mobile = inputMobile.getText().toString().replaceAll(" ", "");
            checkVerifyCode(mobile);
        } else if (v == ivClose) {
            finish();
        }
    }

    protected void unlockButton() {
        nextStep.setClickable(true);
        nextStep.setSelected(true);
        nextStep.setTextColor(DisplayUtils.getColorValue(R.color.white));
    }

    protected void lockButton() {
        nextStep.setClickable(false);
        nextStep.setSelected(false);
        nextStep.setTextColor(DisplayUtils.getColorValue(R.color.percent30White));
    }

    protected void checkVerifyCode(final String mobile) {
        final String code = inputCode.getText().toString();
        // The client checks only the length; the server decides whether the code matches.
        if (code.length() != 6) {
            Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
            return;
        }

        if (checkVerifyCodeCallback == null) {
            checkVerifyCodeCallback = new OkHttpRequestCallBack<Void>(this) {

                @Override
                public void onBizSuccess(Void obj) {
                    dispatchCheckSuccess(obj);
                }

                public void dispatchCheckSuccess(Void obj) {
                    // The mobile number is read again when the reply arrives, so the value passed
                    // on is the field's content at that time.
                    String mobile = inputMobile.getText().toString()
                            .replace(" ", "");
                    // In the stable environment, when no SMS key was received, a fixed key is
                    // passed to afterCheckSuccess.
                    if (EnvironmentUtils.isStableEnv() && StringUtils2.isBlank(uniqueSmsKey)) {
                        uniqueSmsKey = "123456";
                    }
                    afterCheckSuccess(mobile, uniqueSmsKey);
                }

                @Override
                public void onSystemFailure(String errCode, String errMessage) {
                    Toast.makeText(VerifyCodeMobileBaseActivity.this, "验证码校验失败,请稍后再试",
                            Toast.LENGTH_SHORT).show();
                }

            };
        }
        commonServerManager.sendGetWithParams(this, mobile, code,
                checkVerifyCodeCallback);
    }

    /**
     * Subclass helpers; the action bar and agreement container must exist in the layout when these
     * are called.
     */
    protected void showAccountActionBar() {
        rlAccountActionBar.setVisibility(View.VISIBLE);
    }

    protected void hideAgreement() {
        agreementContainer.setVisibility(View.GONE);
    }

    protected void setNextStepBtnText(String text) {
        nextStep.setText(text);
    }

    protected void setMobileNumText(String mobileNum) {
        inputMobile.setText(mobileNum);
    }

    /**
     * Returns the raw code text, spaces included.
     */
    protected String getCodeText() {
        return inputCode.getText().toString();
    }
}
