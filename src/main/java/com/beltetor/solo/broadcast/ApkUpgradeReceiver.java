/*
 * Handles the system download-complete broadcast by announcing it on the event bus, hashing a
 * fixed Finger.apk in the public Downloads folder and comparing the digest with expectedApkMd5. On
 * a match it launches the package installer for that file. On a mismatch it shows a toast and
 * stops, and a missing file ends the handler silently.
 */
package com.beltetor.solo.broadcast;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.FileUtils;
import com.beltetor.solo.event.CommonStateEvent;
import com.beltetor.solo.utils.ToastHelper;

import java.io.File;
import java.io.FileNotFoundException;

public class ApkUpgradeReceiver extends BroadcastReceiver {
    /**
     * Static and shared by all receiver instances, so it has to be set before the download
     * finishes for the check to pass.
     */
    public static String expectedApkMd5 = "";

    @Override
    public void onReceive(final Context context, Intent intent) {
        String action = intent.getAction();
        // Reacts to any completed download, not just the APK, because the download id in the
        // intent is never read.
        if(!DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            return;
        }
        // Posted before verification, so listeners hear about every completed download whether or
        // not installation follows.
        EventBusUtils.post(new CommonStateEvent(CommonStateEvent.CommonState.ApkForceDownload));
        final File downloadedApkFile = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS,
            "Finger.apk");
        try {
            String downloadedApkFileMd5 = FileUtils.getFileMd5(downloadedApkFile);
            if(!downloadedApkFileMd5.equals(expectedApkMd5)) {
                ToastHelper.showTitleToast("\u5b89\u88c5\u5305\u6821\u9a8c\u5931\u8d25,\u8bf7\u5230 \u5e94\u7528\u5546\u5e97 \u66f4\u65b0\u6700\u65b0\u7248\u672c");
                return;
            }
            installApk(context, downloadedApkFile);
        } catch(FileNotFoundException e) {
            return;
        }
    }

    private void installApk(Context context, File downloadedFile) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // If the file has vanished by now, the intent is started with no data.
        if(downloadedFile.exists()) {
            intent.setDataAndType(Uri.fromFile(downloadedFile), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
    }

}
