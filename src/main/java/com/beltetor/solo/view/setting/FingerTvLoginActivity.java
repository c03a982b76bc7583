/*
 * Scans a QR code with the camera and acts on its content. onCreate asks for the camera permission
 * through the PermissionsDispatcher-generated helper. On grant, the scanner activity is started,
 * and its result is parsed for oauthId and deviceType values. When both are present a QR-code
 * login request is sent; with only oauthId a TV login request goes through tvLoginCallback. Any
 * other content is opened as a route, as a web page if it starts with "http". The activity
 * finishes after a scan result, after any TV login response, or when the denied-permission dialog
 * is confirmed.
 */
package com.beltetor.solo.view.setting;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.QrCodeLoginRequest;
import com.beltetor.solo.dto.TVLoginResponse;
import com.beltetor.solo.event.SyncEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.DialogHelper2;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;
import com.beltetor.solo.view.base.CommonActionBar;
import com.beltetor.solo.view.base.CustomAlertDialog;
import com.beltetor.solo.view.base.UserSession;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@Description(name = "【我的】扫一扫")
@Route(path = "/scan/main")
@RuntimePermissions
public class FingerTvLoginActivity extends CommonActionBar {

    /**
     * Both tags end in "=", so a value starts right after the tag and runs to the next "&" or the
     * end, e.g. "oauthId=abc&deviceType=2" gives "abc" and "2".
     */
    private final String DEVICE_TYPE_TAG = "deviceType=";
    private final String OAUTH_TAG       = "oauthId=";

    private UserApi                         manager;
    /**
     * Used only for the TV login path. Success and system failure both hide the progress indicator
     * and show a toast; the after-callback listener added in onCreate then finishes the screen.
     */
    private OkHttpRequestCallBack<TVLoginResponse> tvLoginCallback = new OkHttpRequestCallBack<TVLoginResponse>(this) {
        @Override
        public void onBizSuccess(TVLoginResponse data) {
            showLoginSuccess(data);
        }

        private void showLoginSuccess(TVLoginResponse data) {
            hideProgress();
            ToastHelper.showIconBigToast(R.drawable.pay_success_toast, "登录成功", "Finger TV版已连接");
        }

        @Override
        public void onSystemFailure(String errorCode, String errorMsg) {
            hideProgress();
            ToastHelper.showIconBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        manager = UserApi.getInstance();
        // After a TV login response is handled, a SyncEvent is posted and this screen closes.
        tvLoginCallback.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult result) {
                EventBusUtils.post(new SyncEvent());
                FingerTvLoginActivity.this.finish();
            }
        });

        // The generated helper calls onCameraGranted when permission is held or granted, and
        // onCameraDenied when it is refused.
        FingerTvLoginPermissions.requestCamera(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 111 with result code 112 carries a scan; every other result is just logged,
        // and the activity finishes in all cases.
        if (requestCode == 111 && resultCode == 112) {
            String scanResult = data.getStringExtra("SCAN_RESULT");
            Logger2.debug("TAG_QR", "FingerTvLoginActivity->onActivityResult 拿到扫码结果" + scanResult);
            handleScanResult(scanResult);
            EventBusUtils.post(new SyncEvent());
        } else {
            Logger2.debug("TAG_QR", "FingerTvLoginActivity->onActivityResult 扫码结果出错");
        }
        finish();
    }

    private void handleScanResult(String scanResult) {
        //获取oauthId
        String oauthId = null;
        // Looks for the first occurrence of the tag anywhere in the text, not only in a query
        // part.
        int oauthIdIndex = scanResult.indexOf(OAUTH_TAG);
        if (oauthIdIndex != -1) {
            oauthIdIndex = oauthIdIndex + OAUTH_TAG.length();
            if (scanResult.indexOf("&", oauthIdIndex) != -1) {
                oauthId = scanResult.substring(oauthIdIndex, scanResult.indexOf("&", oauthIdIndex));
            } else {
                oauthId = scanResult.substring(oauthIdIndex, scanResult.length());
            }
        }

        String deviceType = null;
        int deviceTypeIndex = scanResult.indexOf(DEVICE_TYPE_TAG);
        if (deviceTypeIndex != -1) {
            deviceTypeIndex = deviceTypeIndex + DEVICE_TYPE_TAG.length();
            if (scanResult.indexOf("&", deviceTypeIndex) != -1) {
                deviceType = scanResult.substring(deviceTypeIndex, scanResult.indexOf("&", deviceTypeIndex));
            } else {
                deviceType = scanResult.substring(deviceTypeIndex, scanResult.length());
            }
        }

        // Without an oauthId the scan is not treated as a login code and is routed as a link
        // instead.
        if (oauthId != null) {
            showProgress();
            if (deviceType != null) {
                QrCodeLoginRequest qrCodeLoginRequest = new QrCodeLoginRequest();
                qrCodeLoginRequest.setDeviceId(oauthId);
                // A non-numeric deviceType shows the failure toast, and no request is sent.
                try {
                    qrCodeLoginRequest.setDeviceType(Integer.parseInt(deviceType));
                } catch (NumberFormatException e) {
                    ToastHelper.showIconBigToast(R.drawable.pay_success_toast, "扫描失败", "好像扫到了奇怪的东西");
                    return;
                }
                qrCodeLoginRequest.setUserId(UserSession.getInstance().getTokenUserId());
                // A null callback is passed here, so tvLoginCallback and its after-callback do not
                // run on this path.
                manager.qrCodeLogin(FingerTvLoginActivity.this, qrCodeLoginRequest, null);
            } else {
                manager.tvLogin(this, oauthId, tvLoginCallback, this);
            }
        } else {
            // Text starting with "http", which includes https, opens in the /app/h5 route;
            // anything else is parsed as a route URI.
            if (scanResult.startsWith("http")) {
                Router.buildPostcard("/app/h5").withString("url", scanResult).navigation();
            } else {
                Router.buildPostcardForUri(Uri.parse(scanResult)).navigation();
            }
        }
    }

    @NeedsPermission(Manifest.permission.CAMERA)
    void onCameraGranted() {
        // The scanner is started by its action string with request code 111, which
        // onActivityResult checks.
        Intent intent = new Intent("com.beltetor.solo.plugin.qrscan.QrActivity");
        startActivityForResult(intent, 111);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards the permission result to the generated helper, which calls onCameraGranted or
        // onCameraDenied.
        FingerTvLoginPermissions.handleCameraPermissionResult(this, requestCode, grantResults);
    }

    @OnPermissionDenied(Manifest.permission.CAMERA)
    void onCameraDenied() {
        // The dialog cannot be cancelled, and its cancel handler does nothing, so the only way out
        // is the exit button, which finishes the activity.
        CustomAlertDialog dialog = DialogHelper2.showNonCancelableAlertDialog(this, "权限警告", "获取相机权限失败，请授予应用权限后重试", null, "退出", new CustomAlertDialog.CustomDialogClickListener() {
            @Override
            public void onCancelClicked(CustomAlertDialog dialog) {

            }

            @Override
            public void onConfirmClicked(CustomAlertDialog dialog) {
                FingerTvLoginActivity.this.finish();
            }
        });
        dialog.show();
    }
}
