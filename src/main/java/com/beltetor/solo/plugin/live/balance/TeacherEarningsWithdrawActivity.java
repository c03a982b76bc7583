/*
 * Lets a teacher withdraw earnings to a bound WeChat account. loadData requests pre-withdraw
 * information. onSuccess wires the views and shows the withdrawable balance, then stores the rule
 * URL and a request token, prepares WeChat authorization and fetches the user's existing accounts.
 * A WeChat account found in that list, or newly created after authorization, sets mIsBind.
 * resetStatus then enables the withdraw button only for a valid whole amount while bound. A
 * withdrawal sends the amount in cents with the token: success posts a WithdrawSuccess event and
 * closes the screen, and a system failure opens a retry dialog that sends the request again.
 */
package com.beltetor.solo.plugin.live.balance;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.Html;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.action.AuthAction;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.SocialUser;
import com.beltetor.solo.constants.SimpleTextWatcher;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWithdrawCashRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherPreWithdrawResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.live.R;
import com.beltetor.solo.plugin.live.dialog.AlertDialogFactory;
import com.beltetor.solo.share.ShareManager;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.ActivityWithClickableErrorPage;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

@Description(name = "")
@Route(path = "/live/teacher_earning_withdraw")
public class TeacherEarningsWithdrawActivity extends ActivityWithClickableErrorPage<TeacherPreWithdrawResponse> {

    private static final String TAG = "TeacherEarningsWithdrawActivity";
    private InputMethodManager mInputMethodMgr;
    private LinearLayout inputContainer;
    private EditText mEditText;
    private TextView mBindStatusTextView;
    private Button mWithdrawBtn;
    /**
     * Token from the pre-withdraw response; both withdraw paths refuse to send a request while it
     * is null.
     */
    private String mUniqueToken;
    /**
     * Assigned in onSuccess only after the balance check passes; the withdraw and bind paths call
     * through it.
     */
    private UserApi mUserInfoMgr;
    private LiveApiClient mLiveMgr;
    private AuthAction mLoginAction;
    private TextView mErrorTextView;
    /**
     * Only ever set to true, by bindingComplete; resetStatus needs it before it enables the
     * button.
     */
    private boolean mIsBind;
    private TextView ruleLinkTextView;
    private String mRuleURL;

    /**
     * Each WeChat-typed account in the returned list marks binding complete; a list without one
     * leaves the bind view active.
     */
    private OkHttpRequestCallBack<ArrayList<AccountInfoDO>> mAccountInfoCallback = new OkHttpRequestCallBack<ArrayList<AccountInfoDO>>(this) {
        @Override
        public void onBizSuccess(ArrayList<AccountInfoDO> result) {
            handleAccounts(result);
        }

        public void handleAccounts(ArrayList<AccountInfoDO> accounts) {
            for (AccountInfoDO account : accounts) {
                resolveBinding(account);
            }
        }
    };

    /**
     * Receives the account created after WeChat authorization and switches the screen to the bound
     * state.
     */
    private OkHttpRequestCallBack<AccountInfoDO> mBindCallback = new OkHttpRequestCallBack<AccountInfoDO>(this) {
        @Override
        public void onBizSuccess(AccountInfoDO result) {
            handleBindSuccess(result);
        }

        public void handleBindSuccess(AccountInfoDO account) {
            ToastHelper.showToast(TeacherEarningsWithdrawActivity.this, "账号绑定成功");
            bindingComplete();
            hideProgress();
            Logger.debug(TAG, "mBindCallback onBizSuccess");
        }
    };

    /**
     * Drives the end of a withdrawal: success closes the screen, a business failure shows its
     * message, and a system failure offers a retry.
     */
    private OkHttpRequestCallBack<PursePreWithdrawCashResponse> mWithdrawCallback = new OkHttpRequestCallBack<PursePreWithdrawCashResponse>(this) {
        @Override
        public void onBizSuccess(PursePreWithdrawCashResponse result) {
            handleWithdrawSuccess(result);
        }


        public void handleWithdrawSuccess(PursePreWithdrawCashResponse data) {
            hideProgress();
            // The success toast and event come before finish, so listeners learn of the withdrawal
            // even though this screen goes away.
            ToastHelper.showWithdrawSuccess(TeacherEarningsWithdrawActivity.this, data.getWithdrawMsg());
            EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.WithdrawSuccess));
            TeacherEarningsWithdrawActivity.this.finish();
        }

        @Override
        public void onBizFailure(TuoResult baseResponse) {
            hideProgress();
            ToastHelper.showWithdrawFailure(TeacherEarningsWithdrawActivity.this, baseResponse.getMsg());
        }

        @Override
        public void onSystemFailure(String errorCode, String errorMsg) {
            // The base handling runs first, and the retry dialog is opened afterwards.
            super.onSystemFailure(errorCode, errorMsg);
            hideProgress();
            createRetryDialog().show();
        }
    };
    /**
     * Attached to mBindCallback in onSuccess; its execute hides the progress indicator.
     */
    private BaseOkHttpCallback.AfterCallbackListener mAfterListener = new BaseOkHttpCallback.AfterCallbackListener() {
        @Override
        public void execute(TuoResult tuoResult) {
            hideProgress();
        }
    };

    /**
     * Retry path: it repeats the withdraw button's check and request, reading the amount again
     * from the edit text. Invalid input here does nothing, with no toast, and the dialog is not
     * dismissed on confirm.
     */
    private CustomAlertDialog.CustomDialogClickListener mConfirmOnClickListener = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(final CustomAlertDialog dialog) {
            String source = mEditText.getText().toString();

            if (validInput(source) && mUniqueToken != null) {
                PurseWithdrawCashRequest withdrawRequest = new PurseWithdrawCashRequest();
                withdrawRequest.setAmount(getAmount(source));
                withdrawRequest.setPayWay(2L);
                withdrawRequest.setToken(mUniqueToken);
                showProgress();
                mUserInfoMgr.withdrawCash(TeacherEarningsWithdrawActivity.this, withdrawRequest, mWithdrawCallback, TeacherEarningsWithdrawActivity.this);
            }
        }

        @Override
        public void onCancelClicked(final CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };

    @Override
    public void loadData(OkHttpRequestCallBack<TeacherPreWithdrawResponse> callBack) {
        LiveApiClient.getInstance().getPreWithdraw(this, callBack);
    }



    @Override
    protected int getContentViewLayoutId() {
        return R.layout.teacher_withdraw_activity;
    }

    @Override
    protected void onSuccess(OkHttpRequestCallBack<TeacherPreWithdrawResponse> callBack, final TeacherPreWithdrawResponse data) {
        Logger.debug(TAG, "getTeacherWithdrawDetails data == " + data);
        mBindStatusTextView = (TextView) findViewById(R.id.tv_binding_status);
        TextView remaining = (TextView) findViewById(R.id.tv_remaining);
        mEditText = (EditText) findViewById(R.id.etv_withdraw_num);
        mWithdrawBtn = (Button) findViewById(R.id.btn_confirm);
        ruleLinkTextView = (TextView) findViewById(R.id.tv_rule_link);
        inputContainer = (LinearLayout) findViewById(R.id.ll_input_container);
        mErrorTextView = (TextView) findViewById(R.id.tv_error_hint);

        // Registered before initSocial, so the bind request, which can only start after
        // authorization, already carries it.
        mBindCallback.addAfterCallbackListener(mAfterListener);

        // The activity is the click listener for all four views; onClick tells them apart by
        // identity.
        mBindStatusTextView.setOnClickListener(this);
        ruleLinkTextView.setOnClickListener(this);
        mWithdrawBtn.setOnClickListener(this);
        inputContainer.setOnClickListener(this);

        mInputMethodMgr = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Every edit re-evaluates the button state and the error hint through resetStatus.
        mEditText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                resetStatus(s.toString());
            }
        });

        Money canWithdrawAmount = data.getCanWithdrawAmount();
        // Without a withdrawable amount the whole content becomes the host error page. Returning
        // here skips the token, the social setup and the account fetch.
        if (canWithdrawAmount == null) {
            ToastHelper.showErrorToast("");
            setContentView(com.beltetor.solo.host.R.layout.empty_error_page);
            return;
        }

        remaining.setText(Html.fromHtml(getString(com.beltetor.solo.host.R.string.teacher_withdraw_remaining, canWithdrawAmount.getPriceDesc())));

        ruleLinkTextView.setText(data.getWithdrawRuleText());
        mRuleURL = data.getWithdrawRuleRedirectUrl();

        // Must run before the bind view can be tapped, because onClick calls the action it
        // creates.
        initSocial();

        mUniqueToken = data.getToken();
        setCenterText("");
        // Starts in the unbound look; the account fetch below may switch it to bound.
        bindingInit();

        mUserInfoMgr = UserApi.getInstance();
        mUserInfoMgr.fetchAccounts(TeacherEarningsWithdrawActivity.this, mAccountInfoCallback, this);

        // A null value also ends on the error page, but only after the account fetch has already
        // been sent.
        if (canWithdrawAmount.getValue() == null) {
            ToastHelper.showErrorToast("");
            setContentView(com.beltetor.solo.host.R.layout.empty_error_page);
            return;
        }

        // Only an exactly zero balance disables the button. Otherwise it is enabled even with
        // empty input, and onClick then rejects the amount with a toast.
        if (canWithdrawAmount.getValue().doubleValue() == 0.0) {
            mWithdrawBtn.setText("");
            disableButton();
        } else {
            mWithdrawBtn.setText("");
            enableButton();
        }
        mEditText.setHint(com.beltetor.solo.host.R.string.teacher_earnings_withdraw_edit_text_hint);
    }

    /**
     * Creates the WeChat authorization action. On success it builds an account-creation request
     * for the current user from the social user and sends it with mBindCallback: the open id
     * becomes the account number and the uid becomes the union id.
     */
    private void initSocial() {
        mLoginAction = ShareManager.getInstance().createActivityShareAction(this, new ShareResultListener() {
            @Override
            public void onSuccess(SocialUser response) {
                hideProgress();
                // The bind progress cannot be cancelled; it is closed by the bind callback or by
                // mAfterListener.
                showProgress("", "获取账号信息成功,绑定中...", false);

                CreateUserAccountRequest createRequest = new CreateUserAccountRequest();
                createRequest.setUserNick(response.getNickname());
                createRequest.setAccountNo(response.getOpenId());
                createRequest.setUserId(UserSession.getInstance().getTokenUserId());
                createRequest.setProviderId(UserAccountType.wechat.getValue());
                createRequest.setWechatUnionId(response.getUid());

                mUserInfoMgr.createUserAccount(TeacherEarningsWithdrawActivity.this, createRequest, mBindCallback, TeacherEarningsWithdrawActivity.this);
            }

            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onResult(String errorMessage) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }
        });
    }

    /**
     * Failures reported to the activity itself replace the content with the host error page, after
     * the base handling.
     */
    @Override
    public void onBizFailure(TuoResult baseResponse) {
        super.onBizFailure(baseResponse);
        setContentView(com.beltetor.solo.host.R.layout.empty_error_page);
    }

    @Override
    public void onSystemFailure(String errorCode, String errorMsg) {
        super.onSystemFailure(errorCode, errorMsg);
        setContentView(com.beltetor.solo.host.R.layout.empty_error_page);
    }

    /**
     * Puts the screen in the bound state and disables the bind view so it can't start another
     * authorization. It then re-checks the current input, because binding may now allow the
     * button. It reads mEditText, so it must run after onSuccess has found the views.
     */
    private void bindingComplete() {
        mIsBind = true;
        mBindStatusTextView.setBackground(null);
        mBindStatusTextView.setText("");
        mBindStatusTextView.setTextColor(DisplayUtils.getColorValue(this, R.color.secondaryTextColor));
        mBindStatusTextView.setEnabled(false);
        resetStatus(mEditText.getText().toString());
    }

    /**
     * Unbound state: red background, white text, the bind view enabled, and any error hint
     * cleared.
     */
    private void bindingInit() {
        mErrorTextView.setText(null);
        mBindStatusTextView.setBackground(getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_3_red));
        mBindStatusTextView.setText("");
        mBindStatusTextView.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
        mBindStatusTextView.setEnabled(true);
    }

    private void enableButton() {
        mWithdrawBtn.setEnabled(true);
        mWithdrawBtn.setBackground(getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_5_orange));
    }

    /**
     * Gray background and white text; enableButton changes only the background.
     */
    private void disableButton() {
        mWithdrawBtn.setEnabled(false);
        Drawable background = AppActivityTracker.getApplication().getResources().getDrawable(com.beltetor.solo.host.R.drawable.cor_rec_5_gray);
        mWithdrawBtn.setBackground(background);
        mWithdrawBtn.setTextColor(DisplayUtils.getColorValue(com.beltetor.solo.host.R.color.white));
    }

    /**
     * Accepts positive whole amounts small enough to convert to cents. For example "12" passes: it
     * is numeric, 12 > 0, and 12 ≤ 92233720368547758, which is Long.MAX_VALUE / 100. "0" fails the
     * positive check.
     */
    private boolean validInput(String input) {
        // an amount too long for a long, or whose cents overflow one, is no valid amount
        try {
            return StringUtils2.isNumeric(input) && Long.parseLong(input) > 0 && Long.parseLong(input) <= Long.MAX_VALUE / 100;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * Compares the numeric type values; accounts of any other type are ignored.
     */
    private void resolveBinding(AccountInfoDO account) {
        if (account.getAccountType().getValue() == UserAccountType.wechat.getValue()) {
            bindingComplete();
        }
    }

    @Override
    public void onClick(View view) {
        if (view == mBindStatusTextView) {
            showProgress();

            // Progress is shown first and hidden by the authorization listener's callbacks.
            mLoginAction.authorize(Platform.Wechat);
        } else if (view == mWithdrawBtn) {
            String source = mEditText.getText().toString();
            // Invalid input or a missing token shows the amount hint as an error toast instead of
            // sending a request.
            if (validInput(source) && mUniqueToken != null) {
                PurseWithdrawCashRequest withdrawRequest = new PurseWithdrawCashRequest();
                withdrawRequest.setAmount(getAmount(source));
                withdrawRequest.setPayWay(2L);
                withdrawRequest.setToken(mUniqueToken);
                showProgress();
                mUserInfoMgr.withdrawCash(this, withdrawRequest, mWithdrawCallback, this);
            } else {
                ToastHelper.showErrorToast(getString(com.beltetor.solo.host.R.string.teacher_earnings_withdraw_edit_text_hint));
            }
        } else if (view == inputContainer) {
            mEditText.requestFocus();
            // Focus is requested before and after showing the keyboard, so tapping anywhere in the
            // container brings up input for the amount field.
            mInputMethodMgr.showSoftInput(mEditText, 0);
            mEditText.requestFocus();
        } else if (view == ruleLinkTextView) {
            // Opens the rule page whose URL came from the pre-withdraw response.
            startActivity(IntentUtils.getHtml5Intent(mRuleURL, this));
        }
    }

    // amount in cents
    private Long getAmount(String source) {
        // "25" becomes 2500. validInput caps the input at Long.MAX_VALUE / 100, so the product
        // cannot overflow.
        return Long.parseLong(source) * 100;
    }

    /**
     * Three outcomes. A valid amount while bound enables the button and clears the hint. Other
     * non-empty input disables it: "12" while unbound shows the bind-failure hint, and "abc" while
     * bound shows the amount hint. Empty input disables it with no hint.
     */
    private void resetStatus(String content) {
        if (content.length() > 0 && validInput(content) && mIsBind) {
            enableButton();
            mErrorTextView.setText(null);
        } else if (content.length() > 0) {
            disableButton();
            if (mIsBind) {
                mErrorTextView.setText(com.beltetor.solo.host.R.string.teacher_earnings_withdraw_edit_text_hint);
            } else {
                mErrorTextView.setText(getResources().getString(com.beltetor.solo.host.R.string.withdrawErrorHintBindFailure));
            }
        } else {
            disableButton();
            mErrorTextView.setText(null);
        }
    }

    /**
     * Confirm retries through mConfirmOnClickListener, and cancel only dismisses the dialog.
     */
    private CustomAlertDialog createRetryDialog() {
        return AlertDialogFactory.createDialogWithIcon(this, com.beltetor.solo.host.R.drawable.training_pay_failure, com.beltetor.solo.host.R.drawable.icon_close, getString(com.beltetor.solo.host.R.string.pointRetryTitle), getString(com.beltetor.solo.host.R.string.pointRetryMessage), "", mConfirmOnClickListener);
    }

}
