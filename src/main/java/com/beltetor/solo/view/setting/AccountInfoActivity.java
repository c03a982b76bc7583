/*
 * Account-binding screen with one row each for the mobile number, Weibo, WeChat and QQ, each row
 * holding a label and an operation button, plus a log-out-all button. On create it fetches the
 * user's bound accounts and draws each one into its row. A click on an operation button reads the
 * operation from the button's tag and records the row's account type in userAccountType. It then
 * starts social authorization, a mobile verification screen or an unbind request. Social results
 * and activity results build create or delete requests whose shared callbacks redraw the affected
 * row, so userAccountType must still hold the type clicked last when those results arrive.
 */
package com.beltetor.solo.view.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.tauth.Tencent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback.AfterCallbackListener;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.action.AuthAction;
import com.beltetor.social.auth.SocialConfig;
import com.beltetor.social.contract.ShareResultListener;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.listener.ListenerManager;
import com.beltetor.solo.R;
import com.beltetor.solo.dto.AccountInfoDO;
import com.beltetor.solo.dto.CreateUserAccountRequest;
import com.beltetor.solo.dto.UserAccountType;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.share.ShareManager;
import com.beltetor.solo.utils.AccountBindHelper;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.UserSession;

import java.util.ArrayList;

@Route(path = "/user/account_bind", extras = 1)
@Description(name = "【我的】设置-我的账号页")
public class AccountInfoActivity extends CommonActionBar {
    /**
     * View-tag values that render writes and onOperateClicked reads to decide whether a click on
     * an operation button binds, unbinds or changes the phone number.
     */
    private static final String OPERATE_BIND = "1";
    private static final String OPERATE_UNBIND = "2";
    private static final String OPERATE_MODIFY = "3";
    @BindView(R.id.sina_nick)
    TextView sinaNick;
    @BindView(R.id.sina_operate)
    TextView sinaOperate;
    @BindView(R.id.weixin_nick)
    TextView weixinNick;
    @BindView(R.id.weixin_operate)
    TextView weixinOperate;
    @BindView(R.id.qq_nick)
    TextView qqNick;
    @BindView(R.id.qq_operate)
    TextView qqOperate;
    @BindView(R.id.mobile_operate)
    TextView mobileOperate;
    @BindView(R.id.mobile_num)
    TextView mobileNum;
    @BindView(R.id.btn_logout_all_account)
    TextView logoutAllAccountBtn;

    /**
     * Shared API client, set in onCreate and used by every fetch, create and delete request on
     * this screen.
     */
    private UserApi userInfoManager;
    /**
     * Callback for every create-account request, whether it comes from social authorization or
     * from the mobile bind flow.
     */
    private OkHttpRequestCallBack<AccountInfoDO> bindCallback;
    /**
     * Callback for every delete-binding request, both the direct social unbind and the mobile
     * unbind after SMS verification.
     */
    private OkHttpRequestCallBack<Void> unbindCallback;
    /**
     * Account type value of the row clicked last. onOperateClicked sets it, and after asynchronous
     * steps the social success listener, both callbacks and onActivityResult read it. It is 0
     * until the first click.
     */
    private Integer userAccountType = 0;

    /**
     * Authorization action from ShareManager whose listener sends a bind request on success; each
     * initSocail call replaces it.
     */
    private AuthAction mLoginAction;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Title "My account" with a return icon on the left.
        setCenterText("我的账号").setLeftImage(com.beltetor.solo.host.R.drawable.publish_return, null);
        setContentView(com.beltetor.solo.host.R.layout.aty_account_info);
        // Views must be bound before any render call, because render writes straight to the bound
        // fields.
        ButterKnife.bind(this);

        initSocail();
        userInfoManager = UserApi.getInstance();
        // Initial load: the response data is cast to a list of accounts, and each one is drawn in
        // the row chosen by its account type value. Rows with no matching account keep their
        // layout defaults.
        OkHttpRequestCallBack callback = new OkHttpRequestCallBack(this) {
            @Override
            public void onBizSuccess(Object data) {
                renderAccounts((ArrayList<AccountInfoDO>) data);
            }

            public void renderAccounts(ArrayList<AccountInfoDO> result) {
                for (AccountInfoDO accountInfoDO : result) {
                    render(accountInfoDO.getAccountType().getValue(), accountInfoDO);
                }
            }
        };
        userInfoManager.fetchAccounts(this, callback, this);
        initSocail();

        bindCallback = new OkHttpRequestCallBack(this) {
            @Override
            public void onBizSuccess(Object data) {
                handleBind((AccountInfoDO) data);
            }

            public void handleBind(AccountInfoDO data) {
                // A mobile (solo) bind shows no toast here, and any other type shows a
                // bound-successfully toast. The row is then redrawn from the returned account, and
                // AccountBindHelper is told about the new binding.
                if (userAccountType != UserAccountType.solo.getValue()) {
                    ToastHelper.showToast(AccountInfoActivity.this, "账号绑定成功");
                }
                render(data.getAccountType().getValue(), data);
                AccountBindHelper.onAccountBound(AccountInfoActivity.this,data);
            }
        };
        // Hides the progress dialog shown before the request, whether that request came from the
        // social success listener or from the mobile bind result.
        bindCallback.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });
        unbindCallback = new OkHttpRequestCallBack(this) {
            @Override
            public void onBizSuccess(Object data) {
                handleUnbind((Void) data);
            }

            // Shows the toast through the Application context, then passes a null account so the
            // row of userAccountType goes back to its unbound state.
            public void handleUnbind(Void data) {
                Toast.makeText(AppActivityTracker.getApplication(), "账号解绑成功", Toast.LENGTH_SHORT).show();
                render(userAccountType, null);
            }
        };
        // Hides the progress dialog shown for an unbind, once the callback has run.
        unbindCallback.addAfterCallbackListener(new AfterCallbackListener() {
            @Override
            public void execute(TuoResult tuoResult) {
                hideProgress();
            }
        });
    }

    /**
     * Progress is shown when authorization starts and hidden on any result, completion or success.
     */
    private void initSocail() {
        mLoginAction = ShareManager.getInstance().createActivityShareAction(this, new ShareResultListener() {
            @Override
            public void onStart() {
                showProgress();
            }

            @Override
            public void onResult(String s) {
                hideProgress();
            }

            @Override
            public void onComplete() {
                hideProgress();
            }

            // Replaces the progress message with a binding message and sends a create-account
            // request for the session's token user id, with providerId taken from userAccountType
            // as it stands at this moment.
            @Override
            public void onSuccess(SocialUser user) {
                hideProgress();
                showProgress("", "获取账号信息成功,绑定中...", false);
                CreateUserAccountRequest bindRequest = new CreateUserAccountRequest();

                // The platform nickname goes into userNick for every platform. Sina sends uid as the
                // account number. QQ and WeChat send the open id instead, and WeChat also sends
                // uid as the union id. Other types leave these fields unset.
                if (userAccountType == UserAccountType.sina.getValue()) {

                    bindRequest.setUserNick(user.getNickname());
                    bindRequest.setAccountNo(user.getUid());
                } else if (userAccountType == UserAccountType.qq.getValue()) {
                    bindRequest.setUserNick(user.getNickname());
                    bindRequest.setAccountNo(user.getOpenId());
                } else if (userAccountType == UserAccountType.wechat.getValue()) {
                    bindRequest.setUserNick(user.getNickname());
                    bindRequest.setAccountNo(user.getOpenId());
                    bindRequest.setWechatUnionId(user.getUid());
                }
                bindRequest.setUserId(UserSession.getInstance().getTokenUserId());
                bindRequest.setProviderId(userAccountType);

                // The response goes to bindCallback, which redraws the row and hides the progress
                // dialog.
                userInfoManager.createUserAccount(AccountInfoActivity.this, bindRequest, bindCallback, AccountInfoActivity.this);
            }
        });
    }

    @OnClick(R.id.btn_logout_all_account)
    public void logoutAllAccount() {
        // Opens the log-out-all-accounts route.
        Router.buildPostcard("/user/logout_all_account").navigation();
    }

    @OnClick({R.id.weixin_operate, R.id.sina_operate, R.id.qq_operate, R.id.mobile_operate})
    public void onOperateClicked(View v) {
        // The main tag holds the operation render set, and the keyed account_no tag holds the
        // bound account number. If the main tag is null, no branch below matches and the click
        // only updates userAccountType.
        String operateType = (String) v.getTag();
        String accountNo = (String) v.getTag(com.beltetor.solo.host.R.id.account_no);

        if (v == weixinOperate) {
            userAccountType = UserAccountType.wechat.getValue();
        } else if (v == sinaOperate) {
            userAccountType = UserAccountType.sina.getValue();
        } else if (v == qqOperate) {
            userAccountType = UserAccountType.qq.getValue();
        } else if (v == mobileOperate) {
            userAccountType = UserAccountType.solo.getValue();
        }

        // Example: a click on qqOperate tagged "1" sets userAccountType to the QQ value and starts
        // QQ authorization, and its success listener then sends a bind request with the QQ open
        // id. A mobile bind instead opens SMS verification with request code 102, which
        // onActivityResult chains to the password screen.
        if (OPERATE_BIND.equals(operateType)) {
            if (userAccountType == UserAccountType.solo.getValue()) {
                Intent intent = new Intent();
                intent.setClass(this, VerifyCodeForMobileBindActivity.class);
                startActivityForResult(intent, 102);
            } else {
                if (userAccountType == UserAccountType.qq.getValue()) {
                    mLoginAction.authorize(Platform.QQ);
                } else {
                    // Maps the recorded type to a platform, with Weibo for sina; a type that
                    // matches none of them passes null.
                    mLoginAction.authorize(userAccountType == UserAccountType.wechat.getValue() ? Platform.Wechat :
                            userAccountType == UserAccountType.qq.getValue() ? Platform.QQ :
                                    userAccountType == UserAccountType.sina.getValue() ? Platform.Weibo : null);
                }
            }
        } else if (OPERATE_UNBIND.equals(operateType)) {
            // Unbinding the mobile number needs SMS verification first. The verification screen
            // gets action "unBind" and the current number, and its result under code 111 carries
            // the SMS key for the delete request.
            if (userAccountType == UserAccountType.solo.getValue()) {
                Intent intent = new Intent();
                intent.setClass(this, VerifyCodeForMobileBindActivity.class);
                intent.setAction("unBind");
                intent.putExtra("mobileNum", accountNo);
                startActivityForResult(intent, 111);
            } else {
                // A social unbind goes straight to the server with an empty SMS key, and the
                // callback is tagged with the account type.
                unbindCallback.setUserTag(userAccountType);
                userInfoManager.deleteAccountBinding(this, accountNo, "", userAccountType, unbindCallback, this);
            }
        } else if (OPERATE_MODIFY.equals(operateType)) {
            // Only the mobile row can be changed; the phone-validation route with bizType 1
            // returns the new number under request code 135.
            if (userAccountType == UserAccountType.solo.getValue()) {
                startActivityForResult(Router.buildPostcard("/user/valid_code_phone").withInt("bizType", 1).getIntent(this), 135);
            }
        }
    }

    /**
     * Redraws one row. resultCode is an account type value, not an activity result: 0 is mobile, 1
     * Weibo, 2 WeChat and 3 QQ, and any other value returns without drawing or logging. A null
     * account means the row is unbound.
     */
    private void render(int resultCode, AccountInfoDO account) {

        TextView operateView = null;
        TextView nickView = null;
        String module = "";
        switch (resultCode) {
            case 0:
                operateView = mobileOperate;
                nickView = mobileNum;
                module = "手机号";
                break;
            case 1:
                operateView = sinaOperate;
                nickView = sinaNick;
                module = "微博";
                break;
            case 2:
                operateView = weixinOperate;
                nickView = weixinNick;
                module = "微信";
                break;
            case 3:
                operateView = qqOperate;
                nickView = qqNick;
                module = "QQ";
                break;
            default:
                return;
        }
        // Logs an analytics event for the row's module on every render, including the initial
        // load, marked as an unbind for a null account and a bind otherwise.
        AnalyticsManager.dispatchEvent(this, EventCatalog.editAccountInfo, "对象", module, "操作", account == null ? "解绑" : "绑定");

        // Unbound: the label shows the platform name, and the button becomes a red "Bind" button
        // tagged OPERATE_BIND.
        if (account == null) {
            nickView.setText(module);

            operateView.setText("绑定");
            operateView.setTag(OPERATE_BIND);
            operateView.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_onehalf_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin),
                    DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_onehalf_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin));
            operateView.setTextColor(getResources().getColor(com.beltetor.solo.host.R.color.color_10));
            operateView.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.rectange_red_r3));
        } else {
            // The mobile row shows the formatted account number; the other rows show the platform
            // nickname.
            if (resultCode == UserAccountType.solo.getValue()) {
                nickView.setText(StringUtils2.formatMobile(account.getAccountNo()));
            } else {
                nickView.setText(account.getUserNick());
            }

            // For the account the user logged in with, the mobile row still offers changing the
            // phone, while the other rows show plain "login account" text with no padding or
            // background.
            if (account.isLoginAccount()) {
                //登录账号
                if (operateView.getId() == com.beltetor.solo.host.R.id.mobile_operate) {
                    operateView.setTag(OPERATE_MODIFY);
                    operateView.setTag(com.beltetor.solo.host.R.id.account_no, account.getAccountNo());
                    operateView.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin),
                            DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin));
                    operateView.setText("更改手机");
                    operateView.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.rectange_red_r3));
                } else {
                    operateView.setPadding(0, 0, 0, 0);
                    operateView.setTextColor(getResources().getColor(com.beltetor.solo.host.R.color.color_3));
                    operateView.setBackgroundResource(0);
                    operateView.setTag(OPERATE_UNBIND);
                    operateView.setTag(com.beltetor.solo.host.R.id.account_no, account.getAccountNo());
                    // Clears the operation tag set just before while keeping the keyed account
                    // number, so a click on this button matches no operation in onOperateClicked.
                    operateView.setTag(null);
                    operateView.setText("登录账号");
                }
            } else {

                // Other bound accounts: mobile offers changing the phone, and WeChat shows "cannot
                // unbind" with its operation tag cleared the same way. Weibo and QQ get a gray
                // "Unbind" button tagged OPERATE_UNBIND that carries the account number.
                if (operateView.getId() == com.beltetor.solo.host.R.id.mobile_operate) {
                    operateView.setTag(OPERATE_MODIFY);
                    operateView.setTag(com.beltetor.solo.host.R.id.account_no, account.getAccountNo());
                    operateView.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin),
                            DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin));
                    operateView.setText("更改手机");
                    operateView.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.rectange_red_r3));
                } else if (operateView.getId() == com.beltetor.solo.host.R.id.weixin_operate) {
                    operateView.setPadding(0, 0, 0, 0);
                    operateView.setTextColor(getResources().getColor(com.beltetor.solo.host.R.color.color_3));
                    operateView.setBackgroundResource(0);
                    operateView.setTag(OPERATE_UNBIND);
                    operateView.setTag(com.beltetor.solo.host.R.id.account_no, account.getAccountNo());
                    operateView.setTag(null);
                    operateView.setText("不可解绑");
                } else {
                    operateView.setTag(OPERATE_UNBIND);
                    operateView.setTag(com.beltetor.solo.host.R.id.account_no, account.getAccountNo());
                    operateView.setPadding(DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_onehalf_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin),
                            DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_onehalf_margin), DisplayUtils.getDimensionPx(com.beltetor.solo.host.R.dimen.base_half_margin));
                    operateView.setText("解绑");
                    operateView.setBackground(DisplayUtils.getDrawableValue(com.beltetor.solo.host.R.drawable.rectange_gray_r3));

                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code. An OK from mobile verification (102) reuses that
        // same intent, extras included, to open the password screen as request 110.
        if (requestCode == 102) {
            if (resultCode == Activity.RESULT_OK) {
                data.setClass(this, SetPasswordForMobileBindActivity.class);
                startActivityForResult(data, 110);
            }
        } else if (requestCode == 110) {
            if (resultCode == Activity.RESULT_OK) {
                // The password screen's result supplies the number, password and SMS key for a
                // create-account request typed by userAccountType, which still holds the mobile
                // value from the click that started the flow.
                String mobileNum = data.getStringExtra("mobileNum");
                String password = data.getStringExtra("password");
                String uniqueSmsKey = data.getStringExtra("uniqueSmsKey");
                CreateUserAccountRequest bindRequest = new CreateUserAccountRequest();
                bindRequest.setUserId(UserSession.getInstance().getTokenUserId());
                bindRequest.setProviderId(userAccountType);
                bindRequest.setPassword(password);
                bindRequest.setAccountNo(mobileNum);
                bindRequest.setUniqueSmsKey(uniqueSmsKey);
                showProgress("", "正在绑定中", false);
                userInfoManager.createUserAccount(this, bindRequest, bindCallback, this);
            }
        } else if (requestCode == 111) {
            if (resultCode == Activity.RESULT_OK) {
                // Completes the mobile unbind started under code 111, passing the verified number
                // and the SMS key.
                String mobileNum = data.getStringExtra("mobileNum");
                String uniqueSmsKey = data.getStringExtra("uniqueSmsKey");
                userInfoManager.deleteAccountBinding(this, mobileNum, uniqueSmsKey, userAccountType, unbindCallback, this);
            }
        } else if (requestCode == 135) {
            if (resultCode == Activity.RESULT_OK) {
                // After a phone change, the displayed number is updated only when a non-empty
                // number came back; nothing is re-fetched.
                String mobileNum = data.getStringExtra("mobileNum");
                if (StringUtils2.isNotEmpty(mobileNum)) {
                    this.mobileNum.setText(StringUtils2.formatMobile(mobileNum));
                }
            }
        } else if (requestCode == 11101) {
            // Results for request code 11101 go to the Tencent SDK with the listener held by
            // ListenerManager.
            Tencent.onActivityResultData(requestCode, resultCode, data, ListenerManager.getInstance().getListener());
        } else {
            // Any other request code, including codes not handled above, goes to the SSO handler
            // from SocialConfig.
            SocialConfig.getInstance().getSsoHandler().authorizeCallBack(requestCode, resultCode, data);
        }

    }
}
