/*
 * Developer screen for switching the backend environment, exercising crash reporting and hot
 * patching, jumping to routes and opening the video test screen. onCreate binds the views, shows
 * the current category and host, and wires the buttons. The spinner only stores a chosen
 * environment name in selectedServer, and nothing changes until the confirm button applies it.
 * Confirming rewrites the server in EnvironmentUtils, rebuilds both Retrofit clients from the new
 * host, refreshes the host label and then shows a dialog with only a confirm action. The other
 * handlers each make a single call into CrashReport, Beta, SensorsDataAPI, Router or
 * VideoTestActivity.
 */
package com.beltetor.solo.dev;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;
import com.beltetor.finger.retrofit_data.RetrofitClient;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.selfwidget.ClickableSpinner;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.debug.JsonFormatActivity;
import com.beltetor.solo.vip.CategoryPreferences;

import java.util.ArrayList;
import java.util.List;

public class DevActivity extends Activity {
    public static final String TAG				= "DevActivity";
    ClickableSpinner serverSpinner;
    TextView currentUrlView;
    Button confirmChangeButton;
    Button tinkerApplyLocalButton;
    Button tinkerCheckRemoteButton;
    Button videoButton;
    Button crashButton;
    Button deviceButton;
    Button extraButton1;
    Button extraButton2;
    Button sensorAddressButton;
    TextView packageInfoView;
    TextView categoryInfoView;

    private EditText routeInput;
    private EditText phoneInput;

    private ArrayAdapter<String> serverAdapter;
    /**
     * Environment names offered in the spinner. The array must hold at least one name, because
     * selectedServer reads index 0 while the activity instance is being constructed.
     */
    private String[] serverNames = EnvironmentUtils.getEnvNames();
    private List<String> serverNameList = new ArrayList<>();
    /**
     * Defaults to the first environment, so pressing confirm without touching the spinner applies
     * serverNames[0], whatever host is current.
     */
    private String selectedServer = serverNames[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.finger_aty_dev);

        confirmChangeButton = (Button) findViewById(R.id.btn_confirm_change);
        currentUrlView = (TextView) findViewById(R.id.tv_dev_curr_url);
        tinkerApplyLocalButton = (Button) findViewById(R.id.btn_tinker_apply_local);
        tinkerCheckRemoteButton = (Button) findViewById(R.id.btn_tinker_check_remote);
        packageInfoView = (TextView) findViewById(R.id.tv_package_info);
        videoButton = (Button) findViewById(R.id.btn_video);
        crashButton = (Button) findViewById(R.id.btn_crash);
        routeInput = (EditText)findViewById(R.id.et_route);
        phoneInput = (EditText)findViewById(R.id.et_phone);
        categoryInfoView = (TextView) findViewById(R.id.tv_category_info);
        deviceButton = (Button) findViewById(R.id.btn_dev_device);
        sensorAddressButton = (Button) findViewById(R.id.btn_change_sensor_address);

        sensorAddressButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setSensorServerUrl();
            }
        });

        // Read once here, so the label does not follow category changes made while this screen
        // stays open.
        categoryInfoView.setText("categoryId : " + CategoryPreferences.getCategoryId() + " ; categoryName : " + CategoryPreferences.getCategoryName() + " ; isVipCategory : " + CategoryPreferences.isVip());

        packageInfoView.setText("打包时间：2021-08-18 17:38:21de5ba3f");

        // Shows the host in effect before any switch; the confirm handler rewrites this label
        // after changing it.
        currentUrlView.setText(EnvironmentUtils.getServerHost());

        serverSpinner = (ClickableSpinner) findViewById(R.id.s_dev_server_url);
        serverAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, serverNames);
        serverAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        serverSpinner.setAdapter(serverAdapter);
        // The position maps straight into serverNames because the adapter was built from that same
        // array. The handler only records the name.
        serverSpinner.setOnItemSelectedEvenIfUnchangedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                selectedServer = serverNames[position];
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        confirmChangeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters: the server has to be set before the clients are rebuilt, because
                // initWithClient below receives getServerHost() as an argument and would otherwise
                // get the old host.
                EnvironmentUtils.setServer(EnvironmentUtils.normalizeEnv(selectedServer));
                // Two different RetrofitClient classes are involved. This fully qualified one in
                // solo.net is reset, while the imported retrofit_data one is re-initialised with
                // the new host and the OkHttp client from OkHttpUtils.
                com.beltetor.solo.net.RetrofitClient.resetRetrofit();
                com.beltetor.finger.retrofit_data.RetrofitClient.getInstance().initWithClient(EnvironmentUtils
                        .getServerHost(), OkHttpUtils.getInstance().getOkHttpClient());
                currentUrlView.setText(EnvironmentUtils.getServerHost());
                showEnvSwitchDialog();
            }
        });
        deviceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flags this device as a development device in CrashReport; nothing on this screen
                // turns the flag off again.
                CrashReport.setIsDevelopmentDevice(DevActivity.this, true);
            }
        });

        tinkerApplyLocalButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The patch file must sit under a fixed name in the root of external storage.
                String filePath = Environment
                        .getExternalStorageDirectory().getAbsolutePath() + "/patch_signed.apk";
                Beta.applyTinkerPatch(getApplicationContext(), filePath);
                ToastHelper.showTitleToast("长按清除已经应用的补丁");
            }
        });
        // Returning true consumes the long press, so the short-click apply handler does not also
        // run.
        tinkerApplyLocalButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Beta.cleanTinkerPatch(true);
                return true;
            }
        });
        tinkerCheckRemoteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A short press only shows a hint; the download happens on long press.
                ToastHelper.showTitleToast("已经将当前设备设为Tinker开发设备，长按下载并应用最新补丁");
            }
        });
        tinkerCheckRemoteButton.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ToastHelper.showTitleToast("检查并下载应用最新补丁，请关注日志CrashReport|tinker|Tinker");
                // Starts the remote patch check and download; the outcome is only reported under
                // the log tags named in the toast above.
                Beta.downloadPatch();
                return true;
            }
        });
        videoButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VideoTestActivity.start(DevActivity.this);
            }
        });
        crashButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deliberately throws a Java crash so that crash reporting can be checked end to
                // end.
                CrashReport.testJavaCrash();
            }
        });
    }

    /**
     * Shown after an environment switch. setCancelVisible(false) leaves confirm as the only
     * choice, and confirm hands this activity to HostManager.attachActivity before dismissing the
     * dialog.
     */
    private void showEnvSwitchDialog() {
        CustomAlertDialog customAlertDialog = DialogHelper2.showAlertDialogDefaultTitle(DevActivity.this,
                "开发环境切换成功，为了刷新数据需要注销登录", new CustomAlertDialog.CustomDialogClickListener() {

                    @Override
                    public void onConfirmClicked(CustomAlertDialog customAlertDialog) {
                        HostManager.getInstance().attachActivity(DevActivity.this);
                        customAlertDialog.dismiss();
                    }

                    @Override
                    public void onCancelClicked(CustomAlertDialog customAlertDialog) {
                        customAlertDialog.dismiss();

                    }
                });
        customAlertDialog.setCancelVisible(false);
        customAlertDialog.show();
    }

    private Intent createJsonFormatIntent(Context context, String jsonData) {
        Intent jsonFormatIntent = new Intent(context, JsonFormatActivity.class);
        jsonFormatIntent.putExtra(JsonFormatActivity.JSON_KEY, jsonData);
        return jsonFormatIntent;
    }

    /**
     * Launches this screen with an explicit intent that carries no extras or flags.
     */
    public static final void start(Context context){
        Intent intent = new Intent();
        intent.setClass(context, DevActivity.class);
        context.startActivity(intent);
    }

    /**
     * Parses the route field as a URI exactly as typed, without trimming, and navigates to the
     * postcard built from it. The public void (View) signature is the shape that android:onClick
     * in a layout requires.
     */
    public void routerClick(View view) {
        Router.buildPostcardForUri(Uri.parse(routeInput.getText().toString())).navigation();
    }

    /**
     * Opens the password login route with the trimmed phone field as the phoneNumber extra; an
     * empty field passes an empty string.
     */
    public void loginClick(View view) {
        Router.buildPostcard("/user/main_login_password").withString("phoneNumber",phoneInput.getText().toString().trim()).navigation();
    }

    /**
     * Points the SensorsDataAPI shared instance at a fixed server URL; called only from the sensor
     * address button.
     */
    private void setSensorServerUrl() {
        SensorsDataAPI.sharedInstance().setServerUrl("http://203.0.113.10/saDev");
    }
}
