/*
 * Runs the phone verification screen: the user types a number, requests an SMS code, types the
 * six-digit code and submits. bizType picks the path: 0 verifies the phone for a sign-up described
 * by createRequestInfo, uploading its avatar first when needed, then registers; 1 first checks
 * that the new number is not registered yet, and after verification replaces the account's bound
 * number and returns it as the activity result. A Handler counts down 60 seconds so a code cannot
 * be requested again at once. uniqueSmsKey, taken from the send-code response, is put into the
 * later register or update request, so the send step must succeed before submitting carries a key.
 */
package com.beltetor.solo.view.welcome;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cloudupload.callback.ProgressInfo;
import com.cloudupload.callback.ResponseInfo;
import com.cloudupload.callback.UploadListener;
import com.cloudupload.client.UploadClient;
import com.cloudupload.core.UploadExecutor;
import com.cloudupload.util.io.FileUtil;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.BaseOkHttpCallback.BeforeCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.CreateUserRequest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.live.models.http.UserAccountResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.AccountBindHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.okplugin.OkDownloadHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.widgetlibrary.phoneedittext.PhoneEditText;

import java.io.File;

/**
 * 手机号验证与更换：获取短信验证码并校验
 */
@Route(path = "/user/valid_code_phone")
public class ModifyMobileActivity extends CommonActionBar implements Handler.Callback {
    /**
     * Key with the same name as the injected bizType field, so callers can use it when routing
     * here.
     */
    public static final String BIZ_TYPE = "bizType";
    /**
     * Handler message codes: WHAT_TIMER runs one countdown tick, WHAT_TIME_UP ends the countdown
     * and re-enables the get-code button.
     */
    private static final int WHAT_TIMER = 1;
    private static final int WHAT_TIME_UP = 2;

    @BindView(R.id.tv_mobile_hint)
    protected TextView tvMobileHint;
    @BindView(R.id.input_mobile)
    protected PhoneEditText inputMobile;
    @BindView(R.id.getCode)
    protected TextView getCode;
    @BindView(R.id.input_code)
    protected EditText inputCode;
    @BindView(R.id.btn_submit)
    protected Button btnSubmit;
    private Unbinder unbinder;
    /**
     * Seconds left in the countdown; handleMessage sets it back to 60 once the countdown ends.
     */
    private int timeCount = 60;
    private Handler handler;
    //一次性的token，用来标识是一个短信
    private String uniqueSmsKey;
    /**
     * 是否绑定过手机号
     */
    @Autowired
    protected int bizType;
    /**
     * Sign-up data read from the intent in onCreate; it must be present when bizType is 0, because
     * the verify, upload and register steps read and change it.
     */
    protected CreateUserRequest createRequestInfo;

    /**
     * Created on first use and reused for every replace request, so it reads the number from
     * pendingMobileNum rather than capturing it.
     */
    private OkHttpRequestCallBack<UserAccountResponse> checkVerifyCodeCallback;
    /**
     * Number sent in the latest replace request, set just before that request goes out.
     */
    private String pendingMobileNum;
    /**
     * Cached send-code callback, built on the first request and reused.
     */
    private OkHttpRequestCallBack<String> getVerifyCodeCallback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createRequestInfo = (CreateUserRequest) this.getIntent().getSerializableExtra("createRequestInfo");
        supportReturn();
        // Any bizType other than 0 gets the change-number title.
        if (bizType == 0) {
            setCenterText("手机验证");
        } else {
            setCenterText("更改手机");
        }
        setContentView(com.beltetor.solo.host.R.layout.aty_bind_mobile);
        unbinder = ButterKnife.bind(this);
        // Messages posted to this Handler run on the thread that created it (here, the thread
        // running onCreate) and go to handleMessage.
        handler = new Handler(this);
        this.initView();
    }

    private void initView() {
        if (bizType == 0) {
            tvMobileHint.setText("根据《网络安全法》规定，需要备注您的手机信息");
        } else {
            tvMobileHint.setText("请验证您的新手机");
        }
        inputCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The button unlocks only at exactly six characters; 5 or 7 characters lock it
                // again. The state changes only on a text edit, so before any typing it is
                // whatever the layout sets.
                if (s.toString().length() == 6) {
                    unlockButton();
                } else {
                    lockButton();
                }
            }
        });
        // The activity itself is the click listener; onClick tells the two views apart.
        getCode.setOnClickListener(this);
        btnSubmit.setOnClickListener(this);
    }

    /**
     * 解锁"确定"button
     */
    private void unlockButton() {
        // Clickable and selected are switched together so the button's click handling and selected
        // state agree.
        btnSubmit.setClickable(true);
        btnSubmit.setSelected(true);
        btnSubmit.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
    }

    /**
     * 锁定"确定"button
     */
    private void lockButton() {
        btnSubmit.setClickable(false);
        btnSubmit.setSelected(false);
        btnSubmit.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.percent30White));
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view == getCode) {
            // All spaces are removed, so an input of "138 0013 8000" becomes "13800138000"; an
            // empty result stops here with a toast.
            final String phoneStr = inputMobile.getText().toString().replaceAll(" ", "");
            if (StringUtils2.isEmpty(phoneStr)) {
                Toast.makeText(AppActivityTracker.getApplication(), "请先输入手机号", Toast.LENGTH_SHORT).show();
                return;
            }
            // Mode 0 sends the code at once; mode 1 first asks the server whether the number is
            // already registered; any other value does nothing.
            if (bizType == 0) {
                ModifyMobileActivity.this.sendVerificationCode();
            } else if (bizType == 1) {
                CreateUserRequest request = new CreateUserRequest();
                request.setProviderId(UserAccountType.solo.getValue());
                request.setAccountNo(phoneStr);
                OkHttpRequestCallBack<Boolean> callBack = new OkHttpRequestCallBack<Boolean>() {
                    @Override
                    public void onBizSuccess(Boolean result) {
                        onPhoneChecked(result);
                    }

                    public void onPhoneChecked(Boolean result) {
                        // True means the number is already registered, so no code is sent and the
                        // button text is restored.
                        if (result) {
                            ModifyMobileActivity.this.resetGetCode();
                            Toast.makeText(AppActivityTracker.getApplication(), "该号码已存在", Toast.LENGTH_SHORT).show();
                        } else {
                            ModifyMobileActivity.this.sendVerificationCode();
                        }
                    }
                };
                UserApi.getInstance().checkUserRegistered(request, callBack, false);
            }
        } else if (view == btnSubmit) {
            String mobile = inputMobile.getText().toString().replaceAll(" ", "");
            String verifyCode = inputCode.getText().toString().trim();
            // Checked again here, after trimming, even though the button is locked below six
            // characters.
            if (verifyCode.length() != 6) {
                Toast.makeText(getApplicationContext(), "请输入6位验证码", Toast.LENGTH_SHORT).show();
                return;
            }
            checkVerifyCode(mobile, verifyCode);
        }
    }

    /**
     * 接收timer的msg，进行get token的按钮刷新
     */
    @Override
    public boolean handleMessage(Message msg) {
        // Countdown: each WHAT_TIMER lowers timeCount and posts the next tick one second later.
        // From 60 the button shows "59s…" down to "1s…"; when a tick finds timeCount at 1 it
        // restores the text and posts WHAT_TIME_UP, so the button is disabled for roughly 60
        // seconds.
        switch (msg.what) {
            case WHAT_TIMER:
                if (timeCount > 1) {
                    --timeCount;
                    getCode.setText(timeCount + "s后重新获取");
                    getCode.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_12));
                    handler.sendEmptyMessageDelayed(WHAT_TIMER, 1000);
                } else {
                    getCode.setText("获取验证码");
                    getCode.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_5));
                    handler.sendEmptyMessage(WHAT_TIME_UP);
                }
                break;
            case WHAT_TIME_UP:
                timeCount = 60;
                // Re-attaching the listener undoes its removal in onCodeSent, so the button can be
                // tapped again.
                getCode.setOnClickListener(this);
                break;
        }
        return true;
    }

    /**
     * 获取短信验证码
     */
    protected void sendVerificationCode() {
        // Built only once; later requests reuse the same instance.
        if (getVerifyCodeCallback == null) {
            getVerifyCodeCallback = new OkHttpRequestCallBack<String>(this) {
                @Override
                public void onBizSuccess(String result) {
                    onCodeSent(result);
                }

                public void onCodeSent(String uniqueKey) {
                    ModifyMobileActivity.this.hideProgress();
                    // Stored so registerForSocialUser and replaceMobileNumber can send it with
                    // their requests.
                    ModifyMobileActivity.this.uniqueSmsKey = uniqueKey;
                    Toast.makeText(getApplicationContext(), "验证码已发送,请注意查收", Toast.LENGTH_SHORT).show();
                    //改变文案，并禁用按钮,开启一个定时循环通知。
                    ModifyMobileActivity.this.getCode.setOnClickListener(null);
                    ModifyMobileActivity.this.handler.sendEmptyMessage(WHAT_TIMER);
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    ModifyMobileActivity.this.hideProgress();
                    // The listener was never removed on this path, so only the text and colour are
                    // restored and the button stays tappable.
                    ModifyMobileActivity.this.resetGetCode();
                    Toast.makeText(getApplicationContext(), tuoResult.getMsg(), Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onSystemFailure(String failResultCode, String errorInfo) {
                    ModifyMobileActivity.this.hideProgress();
                    ModifyMobileActivity.this.resetGetCode();
                    Toast.makeText(getApplicationContext(), "验证码发送失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
            };
        }
        showProgress();
        // The number is read from the field again, so it matches what is shown even if onClick's
        // copy went out of date.
        NewCommonServerManager.getInstance().fetchByName(ModifyMobileActivity.this, inputMobile.getText().toString().replaceAll(" ", ""), this.getVerifyCodeCallback);
    }

    /**
     * 恢复获取短信验证码原本模样
     */
    protected void resetGetCode() {
        // Only the look is restored; the click listener and any pending countdown messages are
        // left as they are.
        getCode.setText("获取验证码");
        getCode.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.color_5));
        getCode.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.fontNum4));
    }

    /**
     * 核对验证码
     */
    private void checkVerifyCode(final String phoneStr, String verificationCode) {
        // Only success is overridden here, so a wrong code or a network error is handled by the
        // base callback.
        NewCommonServerManager.getInstance().sendGetWithParams(ModifyMobileActivity.this, phoneStr, verificationCode, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void result) {
                onCodeVerified(result);
            }

            public void onCodeVerified(Void result) {
                if (bizType == 0) {
                    final String userIconPath = ModifyMobileActivity.this.createRequestInfo.getIconPath();
                    // An empty path, or one starting with a default-avatar prefix (for example
                    // "default_avatar_03"), registers without uploading; any other path goes
                    // through the token and upload steps first.
                    if (StringUtils2.isEmpty(userIconPath)
                            || userIconPath.startsWith(PREFIX)
                            || userIconPath.startsWith(AVATAR_PREFIX)) {
                        ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                    } else {
                        ModifyMobileActivity.this.obtainPicToken(phoneStr);
                    }
                } else if (bizType == 1) {
                    // In change mode a verified code leads straight to the account update.
                    replaceMobileNumber(phoneStr);
                }
            }
        });
    }

    /**
     * 更改绑定号码
     *
     * @param phoneStr
     */
    public void replaceMobileNumber(final String phoneStr) {
        // Built once; onMobileReplaced reads pendingMobileNum because this shared instance cannot
        // capture each call's phoneStr.
        if (this.checkVerifyCodeCallback == null) {
            this.checkVerifyCodeCallback = new OkHttpRequestCallBack<UserAccountResponse>(this) {
                @Override
                public void onBizSuccess(UserAccountResponse result) {
                    onMobileReplaced(result);
                }

                public void onMobileReplaced(UserAccountResponse result) {
                    Intent data = new Intent();
                    // The caller gets the new number under the extra key "mobileNum".
                    data.putExtra("mobileNum", ModifyMobileActivity.this.pendingMobileNum);
                    setResult(RESULT_OK, data);
                    finish();
                }

                @Override
                public void onSystemFailure(String failResultCode, String errorInfo) {
                    Toast.makeText(ModifyMobileActivity.this, "验证码校验失败,请稍后再试", Toast.LENGTH_SHORT).show();
                }
            };
        }
        //创建用户请求参数项
        CreateUserAccountRequest createUserAccountRequest = new CreateUserAccountRequest();
        createUserAccountRequest.setProviderId(0);
        createUserAccountRequest.setAccountNo(phoneStr);
        // Must be set before the request is sent, because the success callback reads it.
        this.pendingMobileNum = phoneStr;
        // The key from the send-code step is sent with the update.
        createUserAccountRequest.setUniqueSmsKey(uniqueSmsKey);

        UserApi.getInstance().updateUserAccount(createUserAccountRequest, this.checkVerifyCodeCallback, null);
    }

    /**
     * Token received by obtainPicToken and read by the upload branch of startUploadPic.
     */
    String uploadToken = "";

    /**
     * 获取token
     *
     * @param phoneStr
     */
    private void obtainPicToken(final String phoneStr) {
        // A new callback is made for each call, capturing that call's phoneStr.
        OkHttpRequestCallBack<String> obtainPicTokenCallBack = new OkHttpRequestCallBack<String>(this) {
            @Override
            public void onBizSuccess(String token) {
                onTokenReceived(token);
            }

            public void onTokenReceived(String token) {
                // The token is stored before the upload starts because startUploadPic reads it
                // from the field. A remote avatar passes through here twice: once before its
                // download and once before uploading the local copy.
                ModifyMobileActivity.this.uploadToken = token;
                ModifyMobileActivity.this.startUploadPic(phoneStr);
            }

            @Override
            public void onSystemFailure(String failResultCode, String errorInfo) {
                super.onSystemFailure(failResultCode, errorInfo);
                ModifyMobileActivity.this.hideProgress();
            }

            @Override
            public void onBizFailure(TuoResult tuoResult) {
                super.onBizFailure(tuoResult);
                ModifyMobileActivity.this.hideProgress();
            }
        };
        // The progress dialog stays up across the token, upload and registration steps. On a token
        // system or business failure it is hidden here.
        showProgress("", "正在提交信息", false);
        // The success string of this request is used as the upload token.
        UserApi.getInstance().fetchUserShareText(this, obtainPicTokenCallBack);
    }

    /**
     * Also the leading part of every uploaded avatar key, so an avatar that was already uploaded
     * matches the skip-upload check in checkVerifyCode.
     */
    private static final String AVATAR_PREFIX = "/user/avatar/";
    private static final String PREFIX = "default_avatar_0";

    /**
     * 上传用户图像
     *
     * @param phoneStr
     */
    private void startUploadPic(final String phoneStr) {
        final String userIconPath = ModifyMobileActivity.this.createRequestInfo.getIconPath();
        // Storage key made from AVATAR_PREFIX, the current time in milliseconds and ".jpg".
        final String key = StringUtils2.join(new String[]{AVATAR_PREFIX, String.valueOf(System.currentTimeMillis()), ".jpg"});
        // An http(s) path is downloaded first into a "pic" folder under the app's external
        // Downloads directory, then iconPath points to the local file and the token step runs
        // again, so the second pass takes the upload branch. An empty local path or a failed
        // download registers without an avatar.
        if (ModifyMobileActivity.this.createRequestInfo.getIconPath().startsWith("http")) {
            new OkDownloadHelper().downloadToDir(getApplicationContext(), userIconPath,
                    getApplication().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + File.separator + "pic",
                    String.valueOf(System.currentTimeMillis()) + ".jpg", new OkDownloadHelper.FileDownloadListener() {
                        @Override
                        public void loadSuccess(String localPath, String fileName) {
                            if (!StringUtils2.isEmpty(localPath)) {
                                ModifyMobileActivity.this.createRequestInfo.setIconPath(localPath + File.separator + fileName);
                                ModifyMobileActivity.this.obtainPicToken(phoneStr);
                            } else {
                                ModifyMobileActivity.this.createRequestInfo.setIconPath(null);
                                ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                            }
                        }

                        @Override
                        public void loadFailure(String originalUrl, String errorMsg) {
                            ModifyMobileActivity.this.createRequestInfo.setIconPath(null);
                            ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                        }
                    }, this);
        } else {
            // The upload is authorised with the token stored by onTokenReceived.
            UploadClient auth = new UploadClient();
            auth.setToken(this.uploadToken);
            FileUtil file;
            // If the file cannot be read, the avatar is dropped and registration goes ahead
            // without it.
            try {
                file = FileUtil.read(new File(userIconPath));
            } catch (Exception exception) {
                Log.e(TAG, "获取用户头像失败");
                ModifyMobileActivity.this.createRequestInfo.setIconPath(null);
                ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                return;
            }
            UploadExecutor.upload(auth, key, file, null, new UploadListener() {
                                      @Override
                                      public void onResponse(ResponseInfo info) {
                                          // The storage key becomes the icon path and registration
                                          // follows; the ResponseInfo content is not checked.
                                          ModifyMobileActivity.this.createRequestInfo.setIconPath(key);
                                          ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                                      }

                                      @Override
                                      public void onProgress(long current, long total) {

                                      }

                                      @Override
                                      public void onProgressInfo(ProgressInfo info) {
                                          // A ProgressInfo callback also clears the avatar and
                                          // starts registration without it.
                                          ModifyMobileActivity.this.createRequestInfo.setIconPath(null);
                                          ModifyMobileActivity.this.registerForSocialUser(phoneStr);
                                      }
                                  }

            );
        }
    }

    /**
     * 绑定用户信息
     *
     * @param phoneStr
     */
    private void registerForSocialUser(String phoneStr) {
        // With no sign-up data nothing is sent.
        if (this.createRequestInfo != null) {
            this.createRequestInfo.setBoundPhone(phoneStr);
            // Both the verified number and the SMS key from the send step go into the sign-up
            // request.
            createRequestInfo.setUniqueSmsKey(uniqueSmsKey);

            OkHttpRequestCallBack<OAuthUserResponse> iOkHttpRequestCallBack = new OkHttpRequestCallBack<OAuthUserResponse>(this) {
                @Override
                public void onBizSuccess(OAuthUserResponse result) {
                    onSocialUserRegistered(result);
                }

                public void onSocialUserRegistered(OAuthUserResponse oAuthUserResponse) {
                    // On success: save the auth response, log success, bind the account, post the
                    // device config for the new user id, then close with RESULT_OK.
                    UserSession.getInstance().saveAuthResponse(oAuthUserResponse);
                    registerAnalyze("成功", "", ModifyMobileActivity.this.createRequestInfo.getProviderStr());
                    AccountBindHelper.bindAccount(ModifyMobileActivity.this.getBaseContext(), ModifyMobileActivity.this.createRequestInfo, oAuthUserResponse);

                    NewCommonServerManager.getInstance().postParams(AppActivityTracker.getApplication(), DeviceUtils.buildDeviceConfig(UserSession.getInstance().getTokenUserId()));

                    setResult(RESULT_OK);
                    finish();
                }

                @Override
                public void onBizFailure(TuoResult tuoResult) {
                    super.onBizFailure(tuoResult);
                    registerAnalyze("失败", tuoResult.getMsg(), ModifyMobileActivity.this.createRequestInfo.getProviderStr());
                }

                @Override
                public void onSystemFailure(String failResultCode, String errorInfo) {
                    super.onSystemFailure(failResultCode, errorInfo);
                    registerAnalyze("失败", errorInfo, ModifyMobileActivity.this.createRequestInfo.getProviderStr());
                }
            };
            // The progress dialog is shown before and hidden after each callback, which also
            // closes the dialog opened in obtainPicToken.
            iOkHttpRequestCallBack.addAfterCallbackListener(new AfterCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    hideProgress();
                }
            }).addBeforeCallbackListener(new BeforeCallbackListener() {
                @Override
                public void execute(TuoResult tuoResult) {
                    showProgress();
                }
            });
            // The request is sent only when the validator accepts the sign-up data; otherwise
            // nothing is sent and the screen stays open.
            if (LoginRequestValidator.isWechatLoginValid(this.createRequestInfo)) {
                this.createRequestInfo.setNotNeedBoundPhone(String.valueOf(ServiceConfig.getInstance().getSignup_not_bound_phone()));
                UserApi.getInstance().registerUser(this, iOkHttpRequestCallBack, createRequestInfo);
            }
        }
    }

    /**
     * 用户注册数据分析
     */
    private void registerAnalyze(String status, String reason, String type) {
        // One analytics event with three label/value pairs: status, failure reason and sign-up
        // type.
        AnalyticsManager.dispatchEvent(this, EventCatalog.registerStatus, "注册状态", status, "失败原因", reason, "注册类型", type);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending ticks are removed so no countdown message touches the views after destroy;
        // setting the handler to null makes this clean-up run only once.
        if (handler != null) {
            handler.removeMessages(WHAT_TIMER);
            handler.removeMessages(WHAT_TIME_UP);
            handler = null;
        }
        unbinder.unbind();
    }
}
