/*
 * Deletes every account of the signed-in user after a confirmation dialog, then resets the app to
 * a logged-out state. onCreate builds the dialog once, and the confirm button only shows it.
 * Confirming shows a progress indicator and sends a DELETE request. An after-callback listener
 * closes the dialog and the progress indicator once the response is handled. Only a business
 * success runs the teardown: IM logout, cache clearing, routing to the login screen, host
 * re-initialisation, a Weex notification, a toast, and finishing this screen.
 */
package com.beltetor.solo.view.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.constants.ResponseTypeReferences;
import com.beltetor.solo.host.R;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.ApiUrlBuilder;
import com.beltetor.solo.utils.AtTextSpans;
import com.beltetor.solo.utils.ColorSpanConfig;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.weex.WeexInstanceManager;

@Route(path = "/user/logout_all_account", extras = 1)
public class AccountLogoutAllActivity extends CommonActionBar {

    /**
     * Created once in onCreate and reused each time the confirm button is tapped; the
     * after-callback listener dismisses it through this field.
     */
    private CustomAlertDialog dialog;
    private TextView          confirmBtn;
    private TextView          tvLabel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("").setLeftImage(R.drawable.publish_return, null);
        setContentView(R.layout.aty_account_logout_all);
        confirmBtn = findViewById(R.id.btn_confirm);
        tvLabel = findViewById(R.id.tv_label);
        // The span covers only the last four characters of the label: the text is 20 characters
        // long, so the range is 16 to 20, drawn in fsRed.
        ColorSpanConfig config = new ColorSpanConfig(this, "账号注销后您将会失去以下数据，且不可恢复".length() - 4, "账号注销后您将会失去以下数据，且不可恢复".length(), R.color.fsRed);
        AtTextSpans.setColorSpan(tvLabel, "账号注销后您将会失去以下数据，且不可恢复", config);

        dialog = DialogHelper2.showAlertDialogDefaultTitle(this, "注销账号后不可找回，是否确认注销？", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(final CustomAlertDialog dialog) {
                OkHttpRequestCallBack<Void> okHttpRequestCallBack = new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void data) {
                        // Teardown runs only on business success, so a failed request leaves the
                        // session and this screen in place.
                        LoginHelper.logoutIm();
                        NewCommonServerManager.logoutAndClearCache();
                        // The login screen is opened with isRebootIndex set before this activity
                        // finishes, so the user lands on login and not on the previous screen.
                        Router.buildPostcard("/user/main_login").withBoolean("isRebootIndex", true).navigation();
                        HostManager.getInstance().initialize(AccountLogoutAllActivity.this);
                        WeexInstanceManager.getInstance().sendTypeTwo();
                        ToastHelper.showSuccessToast("账号已注销");
                        finish();
                    }
                };
                // Hides the dialog and the progress indicator here, outside onBizSuccess, so they
                // are cleared once a response has been handled.
                okHttpRequestCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        AccountLogoutAllActivity.this.dialog.dismiss();
                        hideProgress();
                    }
                });
                // Shown before the request starts; the after-callback listener hides it again.
                showProgress();
                // The DELETE carries no body, and the response is parsed with the Void result type
                // because only success or failure matters.
                OkHttpUtils.getInstance().request("DELETE", ApiUrlBuilder.getLogoutAllAccountsUrl(), null, okHttpRequestCallBack, this,
                        ResponseTypeReferences.VoidResult);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {
                // Cancelling only closes the dialog; no request is sent.
                dialog.dismiss();
            }
        });

        confirmBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.show();
            }
        });
    }

}
