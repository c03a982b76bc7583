/*
 * Runs the screen for withdrawing wallet change to a bound WeChat account. onCreate builds the
 * views, sets up WeChat authorization, then issues two asynchronous requests: one for the user's
 * bound accounts and one for a withdraw token that also carries the minimum amount and a review
 * status. It also reads the balance passed in the launching intent. Each edit and each binding
 * change runs resetStatus, which sets the confirm button and error hint from the input, minAmount
 * and isBind. Confirming sends the amount in cents with the token. On success it posts a
 * WithdrawSuccess event and finishes; a system failure opens a retry dialog that resubmits the
 * same way.
 */
package com.beltetor.solo.view.purse;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.action.AuthAction;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.SocialUser;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.Money;
import com.beltetor.solo.dto.PursePreWithdrawCashResponse;
import com.beltetor.solo.dto.PurseWithdrawCashRequest;
import com.beltetor.solo.dto.UniqueTokenResponse;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.share.ShareManager;
import com.beltetor.solo.utils.AccountBindHelper;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

@Description(name = "【我的资产】提现")
public class WithdrawActivity extends CommonActionBar implements View.OnClickListener {
    /**
     * Format template for the minimum-amount hint; %s is filled with minAmount, so the default 5
     * yields a prompt for integers of 5 yuan or more.
     */
    private final String ctrlWithdraw = "请输入%s元以上的整数金额";
    private TextView tv_bindingStatus; // 绑定按钮
    private TextView tv_errorHint;// 错误提示text
    private TextView tv_remaining;// 余额提示text
    private TextView tv_ruleLink;// 提现说明text
    private EditText etv_withDrawNum;// 输入框
    private Button btn_confirm;
    private LinearLayout ll_inputContainer;// 整个提现框的container，用于帮助点击其他区域易于获得焦点

    private InputMethodManager imm;
    private UserApi manager;
    private AuthAction mLoginAction;
    /**
     * Set to true only by bindingComplete and never reset here; resetStatus requires it before
     * enabling the confirm button.
     */
    private boolean isBind = false;
    /**
     * Marks the screen bound if any returned account has the WeChat type; an empty list leaves it
     * unbound.
     */
    private OkHttpRequestCallBack<ArrayList<AccountInfoDO>> infoCallback = new OkHttpRequestCallBack<ArrayList<AccountInfoDO>>(WithdrawActivity.this) {
        @Override
        public void onBizSuccess(ArrayList<AccountInfoDO> data) {
            onAccountsLoaded(data);
        }

        public void onAccountsLoaded(ArrayList<AccountInfoDO> data) {
            for (AccountInfoDO aido : data) {
                resolveBinding(aido);
            }
        }
    };
    /**
     * Receives the account created after WeChat authorization; afterListener, attached in
     * initView, hides the progress that onSuccess showed.
     */
    private OkHttpRequestCallBack<AccountInfoDO> bindCallback = new OkHttpRequestCallBack<AccountInfoDO>(WithdrawActivity.this) {
        @Override
        public void onBizSuccess(AccountInfoDO data) {
            onBound(data);
        }

        public void onBound(AccountInfoDO aido) {
            ToastHelper.showToast(WithdrawActivity.this, "账号绑定成功");
            bindingComplete();
            AccountBindHelper.bindAccount(WithdrawActivity.this, aido);
        }
    };
    private Money money;
    /**
     * Default minimum in yuan until the token response overrides it with its price string, which
     * must parse as an int.
     */
    private int minAmount = 5;
    private OkHttpRequestCallBack<UniqueTokenResponse> tokenCallback = new OkHttpRequestCallBack<UniqueTokenResponse>(WithdrawActivity.this) {
        @Override
        public void onBizSuccess(UniqueTokenResponse data) {
            onTokenLoaded(data);
        }

        public void onTokenLoaded(UniqueTokenResponse data) {
            // The token is required by both submit paths; until it arrives they send nothing.
            uniqueToken = data.getToken();
            if (data.getMinAmount() != null) {
                minAmount = Integer.parseInt(data.getMinAmount().getPrice());
            }
            // A cash status of 0 shows the under-review label and disables the button; a null or
            // any other status enables it, whatever the input is.
            if (data.getCashStatus() != null && data.getCashStatus() == 0) {
                btn_confirm.setText("审核中");
                disableButton();
            } else {
                btn_confirm.setText("确定提现");
                enableButton();
            }
        }

        // Without a token no withdrawal can be sent, so either failure kind swaps the whole layout
        // for the error page.
        @Override
        public void onBizFailure(TuoResult tuoResult) {
            super.onBizFailure(tuoResult);
            setContentView(R.layout.empty_error_page);
        }

        @Override
        public void onSystemFailure(String errorMsg, String errorDtl) {
            super.onSystemFailure(errorMsg, errorDtl);
            setContentView(R.layout.empty_error_page);
        }
    };
    /**
     * Null until tokenCallback succeeds; checked before every withdraw request.
     */
    private String uniqueToken;
    private OkHttpRequestCallBack<PursePreWithdrawCashResponse> withdrawCallback = new OkHttpRequestCallBack<PursePreWithdrawCashResponse>(WithdrawActivity.this) {

        @Override
        public void onBizSuccess(PursePreWithdrawCashResponse data) {
            onWithdrawSuccess(data);
        }

        public void onWithdrawSuccess(PursePreWithdrawCashResponse data) {
            hideProgress();
            ToastHelper.showWithdrawSuccess(WithdrawActivity.this, data.getWithdrawMsg());
            EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.WithdrawSuccess));
            finish();
        }

        // Business failure does not call super, so only the progress is hidden and the server's
        // message is shown through the withdraw-failure toast.
        @Override
        public void onBizFailure(TuoResult tuoResult) {
            hideProgress();
            ToastHelper.showWithdrawFailure(WithdrawActivity.this, tuoResult.getMsg());
        }

        // Network or system failure keeps the screen open and offers a retry dialog bound to
        // confirmOnClickListener.
        @Override
        public void onSystemFailure(String errorMsg, String errorDtl) {
            super.onSystemFailure(errorMsg, errorDtl);
            hideProgress();
            createRetryDialog().show();
        }
    };
    private AfterCallbackListener afterListener = new AfterCallbackListener() {
        @Override
        public void execute(TuoResult message) {
            hideProgress();
        }
    };
    /**
     * Retry dialog handler; confirm repeats the button path with the current input and token, and
     * sends nothing if either check fails.
     */
    private CustomAlertDialog.CustomDialogClickListener confirmOnClickListener = new CustomAlertDialog.CustomDialogClickListener() {
        @Override
        public void onConfirmClicked(CustomAlertDialog dialog) {
            String userKeyin = etv_withDrawNum.getText().toString();
            if (validInput(userKeyin) && uniqueToken != null) {
                PurseWithdrawCashRequest request = new PurseWithdrawCashRequest();
                request.setAmount(getAmount(userKeyin));
                request.setPayWay(2L);
                request.setToken(uniqueToken);
                showProgress();
                manager.withdrawCash(WithdrawActivity.this, request, withdrawCallback, WithdrawActivity.this);
            }
        }

        @Override
        public void onCancelClicked(CustomAlertDialog dialog) {
            dialog.dismiss();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aty_withdraw);
        // initView must run first because initSocial's callbacks and initStatus use the view
        // fields it assigns.
        initView();
        initSocial();
        initStatus();
    }

    private void initView() {
        btn_confirm = (Button) findViewById(R.id.btn_confirm);
        tv_bindingStatus = (TextView) findViewById(R.id.tv_binding_status);
        tv_errorHint = (TextView) findViewById(R.id.tv_error_hint);
        tv_remaining = (TextView) findViewById(R.id.tv_remaining);
        tv_ruleLink = (TextView) findViewById(R.id.tv_rule_link);
        etv_withDrawNum = (EditText) findViewById(R.id.etv_withdraw_num);
        ll_inputContainer = (LinearLayout) findViewById(R.id.ll_input_container);

        // Runs after every bind response, success or failure, so the binding progress dialog is
        // always closed.
        bindCallback.addAfterCallbackListener(afterListener);
        tv_bindingStatus.setOnClickListener(this);
        tv_ruleLink.setOnClickListener(this);
        btn_confirm.setOnClickListener(this);
        ll_inputContainer.setOnClickListener(this);
        imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);// 键盘呼起
        etv_withDrawNum.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit re-evaluates the button and hint against the current text.
                resetStatus(s.toString());
            }
        });
        // After each withdraw response, logs the balance and the entered amount in cents, e.g.
        // "12" becomes 1200; it relies on money having been read in initStatus.
        withdrawCallback.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult message) {
                AnalyticsManager.dispatchEvent(WithdrawActivity.this, EventCatalog.withdraw, "零钱余额", money.getValue(),"取现金额",(int)(100*Double.valueOf(etv_withDrawNum.getText().toString().trim())),"绑定第三方支付账号", "微信");
            }
        });
    }

    private void initStatus() {
        setCenterText("提现");
        // Starts from the unbound look; infoCallback switches it to bound if a WeChat account
        // already exists.
        bindingInit();
        // 进行异步获取当前账号绑定信息
        manager = UserApi.getInstance();
        manager.fetchAccounts(this, infoCallback, this);
        manager.fetchUniqueToken(this, 5, tokenCallback, this);
        // 获取带进来的余额参数
        money = (Money) getIntent().getSerializableExtra("withdrawMoney");
        if (money == null) {
            ToastHelper.showErrorToast("获取零钱失败");
            // The account and token requests are already in flight, and their callbacks still run
            // against the replaced layout.
            setContentView(R.layout.empty_error_page);
        } else {
            String remaining = getString(R.string.withdrawRemaining, money.getPriceDesc());
            // Colour span runs from index 8 to the price length plus 7, e.g. a 5-character price
            // "12.00" gives 8 to 12.
            ColorSpanConfig csm = new ColorSpanConfig(this, 8, money.getPriceDesc().length() + 7, R.color.money);
            AtTextSpans.setColorSpan(tv_remaining, remaining, csm);
        }
    }

    private void initSocial() {
        mLoginAction = ShareManager.getInstance().createActivityShareAction(this, new ShareResultListener() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onResult(String message) {
                hideProgress();
                ToastHelper.showToast(WithdrawActivity.this, message);
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            // Builds the account request from the authorized WeChat user: openId as the account
            // number, uid as the union id, the session user id as owner.
            @Override
            public void onSuccess(SocialUser platformShareItem) {
                showProgress("", "获取账号信息成功,绑定中...", false);
                CreateUserAccountRequest accountRequest = new CreateUserAccountRequest();
                accountRequest.setUserNick(platformShareItem.getNickname());
                accountRequest.setAccountNo(platformShareItem.getOpenId());
                accountRequest.setUserId(UserSession.getInstance().getTokenUserId());
                accountRequest.setProviderId(UserAccountType.wechat.getValue());
                accountRequest.setWechatUnionId(platformShareItem.getUid());
                manager.createUserAccount(WithdrawActivity.this, accountRequest, bindCallback, WithdrawActivity.this);
            }
        });
    }

    /**
     * 绑定完成之后的调用,无判别绑定人
     */
    private void bindingComplete() {
        // Flag first, then resetStatus, so the current input is re-checked as bound and the button
        // can become enabled.
        isBind = true;
        tv_bindingStatus.setBackground(null);
        tv_bindingStatus.setText("已绑定");
        tv_bindingStatus.setTextColor(DisplayUtils.getColorValue(R.color.secondaryTextColor));
        tv_bindingStatus.setEnabled(false);
        resetStatus(etv_withDrawNum.getText().toString());
    }

    private void bindingInit() {
        // Clears only the hint; the unbound error text appears once the user types something.
        tv_errorHint.setText(null); // 当前未绑定的hint在resetStatus方法中实现
        tv_bindingStatus.setBackground(getResources().getDrawable(R.drawable.cor_rec_3_red));
        tv_bindingStatus.setText("绑定");
        tv_bindingStatus.setTextColor(DisplayUtils.getColorValue(R.color.white));
        tv_bindingStatus.setEnabled(true);
    }

    private void enableButton() {
        btn_confirm.setEnabled(true);
        btn_confirm.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_orange));
    }

    /**
     * Unlike enableButton, this also forces white text.
     */
    private void disableButton() {
        btn_confirm.setEnabled(false);
        btn_confirm.setBackground(getResources().getDrawable(R.drawable.cor_rec_5_gray));
        btn_confirm.setTextColor(DisplayUtils.getColorValue(R.color.white));
    }

    private void resolveBinding(AccountInfoDO aido) {
        // Compares numeric type values, so any WeChat entry in the account list counts as bound.
        if (aido.getAccountType().getValue() == UserAccountType.wechat.getValue()) {
            bindingComplete();
        }
    }

    /**
     * 输入须为数字且不低于最低提现金额
     */
    private boolean validInput(String userKeyin) {
        // isNumeric is checked first so parseLong only sees digits; with minAmount 5, "4" fails
        // and "10" passes.
        return StringUtils2.isNumeric(userKeyin) && Long.parseLong(userKeyin) >= minAmount;
    }

    /**
     * 根据输入内容和绑定状态刷新提现按钮及错误提示
     */
    private void resetStatus(String userKeyin) {
        // Three states: valid and bound enables; non-empty otherwise disables with a reason; empty
        // disables silently. For example, "10" while unbound shows the bind-failure hint.
        if (userKeyin.length() > 0 && validInput(userKeyin) && isBind) { // 输入有效且已绑定
            enableButton();
            tv_errorHint.setText(null);
        } else if (userKeyin.length() > 0) { // 不满足条件的异常错误
            disableButton();
            if (isBind) {
                // Bound but invalid input, e.g. "3" with minAmount 5, shows the formatted
                // minimum-amount hint.
                tv_errorHint.setText(String.format(ctrlWithdraw, minAmount));
            } else {
                tv_errorHint.setText(getResources().getString(R.string.withdrawErrorHintBindFailure));
            }
        } else { // 无输入状态
            disableButton();
            tv_errorHint.setText(null);
        }
    }

    @Override
    public void onClick(View v) {
        // Views are matched by identity against the fields set in initView.
        if (v == tv_bindingStatus) {
            mLoginAction.authorize(Platform.Wechat);
        } else if (v == btn_confirm) {
            String userKeyin = etv_withDrawNum.getText().toString();
            // Same checks as the retry dialog; invalid input or a missing token both show the
            // minimum-amount toast.
            if (validInput(userKeyin) && uniqueToken != null) {
                PurseWithdrawCashRequest request = new PurseWithdrawCashRequest();
                request.setAmount(getAmount(userKeyin));
                request.setPayWay(2L);
                request.setToken(uniqueToken);
                showProgress();
                manager.withdrawCash(this, request, withdrawCallback, this);
            } else {
                ToastHelper.showErrorToast(String.format(ctrlWithdraw, minAmount));
            }
        } else if (v == ll_inputContainer) {
            // Tapping anywhere in the input container focuses the field and opens the soft
            // keyboard.
            etv_withDrawNum.requestFocus();
            imm.showSoftInput(etv_withDrawNum, 0);
            etv_withDrawNum.requestFocus();
        } else if (v == tv_ruleLink) {
            startActivity(IntentUtils.getHtml5Intent(ApiUrlBuilder.getFundsRulePath(), this));
        }
    }

    private CustomAlertDialog createRetryDialog() {
        // Reuses the pay-failure icon and the point-retry strings; confirm goes to
        // confirmOnClickListener, cancel dismisses.
        return DialogHelper2.showIconAlertDialog(this, R.drawable.training_pay_failure, R.drawable.icon_close,
                getString(R.string.pointRetryTitle), getString(R.string.pointRetryMessage), "重试",
                confirmOnClickListener);
    }

    private Long getAmount(String userKeyin) {
        // Converts whole yuan to cents for the request, e.g. "25" becomes 2500.
        return Long.parseLong(userKeyin) * 100L;
    }
}
