package com.beltetor.solo.update;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.view.View;

import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.broadcast.ApkUpgradeReceiver;
import com.beltetor.solo.dto.CommonClientUpdateResponse;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.selfwidget.DownloadProgressDialog;
import com.beltetor.solo.selfwidget.UpgradeInfoDialog;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.utils.ToastHelper;

/**
 * Asks the server whether a newer version exists. If so, an upgrade dialog (not cancelable for a
 * forced upgrade) offers to download the package with the system DownloadManager into
 * Downloads/Finger.apk; ApkUpgradeReceiver checks its MD5 and installs it when the download ends.
 */
public class ApkUpgradeHelper {

    /**
     * Told once per check: the response when a newer version exists (else null), and its notice.
     */
    public interface UpgradeCallback {
        void onUpgradeResult(CommonClientUpdateResponse response, String notice);
    }

    private static final String APK_FILE_NAME = "Finger.apk";

    private final Context context;

    public ApkUpgradeHelper(Context context) {
        this.context = context;
    }

    /**
     * Starts a check whose result goes to observer (which may be null).
     */
    public void setObserver(UpgradeCallback observer) {
        checkUpgrade(observer);
    }

    public void checkUpgrade(final UpgradeCallback callback) {
        OkHttpRequestCallBack<CommonClientUpdateResponse> requestCallBack = new OkHttpRequestCallBack<CommonClientUpdateResponse>(context) {
            @Override
            public void onBizSuccess(CommonClientUpdateResponse response) {
                boolean hasUpdate = response != null && Boolean.TRUE.equals(response.getNeedUpdate());
                if (hasUpdate) {
                    showUpgradeDialog(response);
                }
                if (callback != null) {
                    callback.onUpgradeResult(hasUpdate ? response : null, hasUpdate ? response.getNotice() : null);
                }
            }

            @Override
            public void onBizFailure(TuoResult result) {
                super.onBizFailure(result);
                if (callback != null) {
                    callback.onUpgradeResult(null, result == null ? null : result.getMsg());
                }
            }

            @Override
            public void onSystemFailure(String url, String msg) {
                super.onSystemFailure(url, msg);
                if (callback != null) {
                    callback.onUpgradeResult(null, msg);
                }
            }
        };
        NewCommonServerManager.getInstance().checkClientUpdate(context, requestCallBack);
    }

    private void showUpgradeDialog(final CommonClientUpdateResponse response) {
        if (!(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        UpgradeInfoDialog dialog = new UpgradeInfoDialog((Activity) context);
        dialog.setDgContent(response.getNotice());
        dialog.setApkInfo(response.getVersionName());
        if (Boolean.TRUE.equals(response.getForceUpdate())) {
            dialog.setForceUpgrade();
            dialog.setCancelable(false);
        }
        dialog.setOnConfirmListener(new DownloadProgressDialog.OnConfirmListener() {
            @Override
            public boolean onConfirmClicked(DownloadProgressDialog dialog, View view) {
                startDownload(response);
                return false;
            }
        });
        dialog.show();
    }

    private void startDownload(CommonClientUpdateResponse response) {
        if (response.getDownloadUrl() == null) {
            ToastHelper.showErrorToast("下载地址无效");
            return;
        }
        ApkUpgradeReceiver.expectedApkMd5 = response.getMd5() == null ? "" : response.getMd5();
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(response.getDownloadUrl()));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, APK_FILE_NAME);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        if (manager != null) {
            manager.enqueue(request);
            ToastHelper.showTextToast("正在下载新版本");
        }
    }
}
