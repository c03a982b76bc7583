/*
 * Runs the storage-permission flow for the image download screen. requestStoragePermission calls
 * downloadClick at once if write access is already granted, and otherwise asks the system using
 * request code 1. handlePermissionResult is fed by the activity's onRequestPermissionsResult and
 * ignores other codes.
 */
package com.beltetor.solo.view;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class ImageDownloadPermissions {

    private static final int REQUEST_CODE_STORAGE = 1;
    private static final String[] PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private ImageDownloadPermissions() {
    }

    static void requestStoragePermission(ImageViewPagerViewDownLoadActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, PERMISSIONS)) {
            activity.downloadClick();
        } else {
            ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE_STORAGE);
        }
    }

    static void handlePermissionResult(ImageViewPagerViewDownLoadActivity activity,
                                       int requestCode, int[] grantResults) {
        if (requestCode != REQUEST_CODE_STORAGE) return;
        if (PermissionUtils.verifyPermissions(grantResults)) {
            activity.downloadClick();
        } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, PERMISSIONS)) {
            activity.neverAsk();
        } else {
            activity.denied();
        }
    }
}
