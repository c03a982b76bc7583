/*
 * Runs the settings screen. onCreate binds the rows, shows the exit entry only to a logged-in user
 * and fills in the cache size. Clicks go to an inline listener for message settings, or to onClick
 * for account info, about and exit. Exit is confirmed in a dialog that is built once and reused.
 * On confirmation a registerDevice request is made through UserApi, and its success clears the IM
 * and server session, opens the login route and finishes this activity. A progress indicator
 * covers the request.
 */
package com.beltetor.solo.logout;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.analytics.AnalyticsManager;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.utils.StorageUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.event.EventCatalog;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.setting.MessageSettings;
import com.beltetor.solo.weex.WeexInstanceManager;

import java.io.File;

@Route(path = "/app/setting")
@Description(name = "【我的】设置")
public class SettingActivity extends CommonActionBar implements View.OnClickListener {

    private LinearLayout userInfo;

    private LinearLayout aboutKedou;

    private TextView exitBtn;

    private UserApi userInfoManager;

    private CustomAlertDialog exitDialog;

    private TextView cacheSize;

    private LinearLayout draftbox;

    private LinearLayout newMessage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCenterText("设置").supportReturn();
        setContentView(R.layout.finger_activity_setting);
        View container = findViewById(R.id.ll_container);
        // The minimum height is the visible height less the banner height: a 1800 px visible
        // height and a 150 px banner give 1650 px.
        container.setMinimumHeight(DisplayUtils.getVisibleHeight() - DisplayUtils.getDimensionPx(R.dimen.banner_height));
        userInfo = (LinearLayout) findViewById(R.id.account_info);//账户信息
        exitBtn = (TextView) findViewById(R.id.setting_exit);//退出
        // INVISIBLE rather than GONE keeps the exit row's space in the layout when nobody is
        // logged in.
        exitBtn.setVisibility(UserSession.getInstance().isLoggedIn() ? View.VISIBLE : View.INVISIBLE);
        aboutKedou = (LinearLayout) findViewById(R.id.about_kedou);
        userInfoManager = UserApi.getInstance();
        cacheSize = (TextView) findViewById(R.id.cache_size);
        draftbox = (LinearLayout) findViewById(R.id.draft);
        newMessage = (LinearLayout) findViewById(R.id.newMessageId);
        // Message settings open only for a logged-in user. Otherwise the login route opens.
        newMessage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转到消息设置
                if (UserSession.getInstance().isLoggedIn()) {
                    Intent intent = new Intent(SettingActivity.this, MessageSettings.class);
                    SettingActivity.this.startActivity(intent);
                } else {
                    Router.buildPostcard("/user/main_login").navigation();
                }
            }
        });
        // Dividing twice by 1024 turns bytes into megabytes. For example, 5,767,168 bytes give
        // 5.5, which the one-decimal format shows as "5.5M".
        File cacheFile = new File(StorageUtils.getCachePath());
        // 将字节转化为M
        double size = FileUtils.getDirectorySize(cacheFile) / 1024f / 1024f;
        cacheSize.setText(String.format("%.1fM", size));
        userInfo.setOnClickListener(this);
        exitBtn.setOnClickListener(this);
        aboutKedou.setOnClickListener(this);
        draftbox.setOnClickListener(this);
    }

    //清理缓存
    public void clearCache(View view) {
        // The label is read before deletion, so the analytics event reports the size shown on
        // screen. Only the imageClip folder under the app's external pictures directory is
        // deleted, and the label is then set to 0.0M.
        String size = cacheSize.getText().toString();
        FileUtils.deleteFolder(getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "imageClip");
        AnalyticsManager.dispatchEvent(this, EventCatalog.clearCache, "CLEAR_SIZE", size);
        Toast.makeText(AppActivityTracker.getApplication(), "清理成功", Toast.LENGTH_SHORT).show();
        cacheSize.setText("0.0M");
    }

    @Override
    public void onClick(View v) {
        // Views are told apart by identity against the stored fields. Any other view falls through
        // with no action.
        if (v == userInfo) {
            startActivity(IntentUtils.getAccountInfoIntent(this));
        } else if (v == aboutKedou) {
            startActivity(IntentUtils.getAboutIntent(this));
        } else if (v == exitBtn) {
            // The dialog is built on first use and kept in exitDialog, so later taps show the same
            // instance.
            if (exitDialog == null) {
                createExitDialog();
            }
            exitDialog.show();
        }
    }

    private void createExitDialog() {
        exitDialog = DialogHelper2.showAlertDialogDefaultTitle(this, "退出登录将清空\"草稿箱\"和\"上传列表\",是否确定退出?", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onConfirmClicked(final CustomAlertDialog confirmDialog) {
                AnalyticsManager.dispatchInit(AppActivityTracker.getApplication());

                // The progress shown here is hidden by the after-callback listener added below, or
                // in onDestroy.
                showProgress();
                OkHttpRequestCallBack<Void> callBack = new OkHttpRequestCallBack<Void>() {
                    @Override
                    public void onBizSuccess(Void aVoid) {
                        logoutSuccess(aVoid);
                    }

                    // On success the steps run in this order: IM logout, then server logout with
                    // cache clear, then navigation to the login route with isRebootIndex set.
                    // After that the dialog is dismissed, HostManager is reinitialized,
                    // WeexInstanceManager is notified and this activity finishes.
                    public void logoutSuccess(Void aVoid) {
                        LoginHelper.logoutIm();
                        NewCommonServerManager.logoutAndClearCache();
                        Router.buildPostcard("/user/main_login")
                                .withBoolean("isRebootIndex", true)
                                .navigation();
                        confirmDialog.dismiss();
                        HostManager.getInstance().initialize(SettingActivity.this);
                        WeexInstanceManager.getInstance().sendTypeTwo();
                        SettingActivity.this.finish();
                    }
                };
                callBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
                    @Override
                    public void execute(TuoResult result) {
                        hideProgress();
                    }
                });
                // The confirmed logout is carried out through this registerDevice request, and
                // logoutSuccess runs from its onBizSuccess callback.
                userInfoManager.registerDevice(getBaseContext(), callBack, null);
            }

            @Override
            public void onCancelClicked(CustomAlertDialog alertDialog) {
                alertDialog.dismiss();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hiding the progress here covers the activity being destroyed while the logout request is
        // still running.
        hideProgress();
    }

}
