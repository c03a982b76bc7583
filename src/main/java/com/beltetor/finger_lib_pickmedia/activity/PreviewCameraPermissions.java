/*
 * Gates taking a photo on the camera runtime permission for a Preview activity.
 * requestCameraPermission calls takePhotoWithPermission at once when the permission is already
 * held, and otherwise asks the system with request code 0. The activity must forward its
 * permission result to onCameraPermissionResult, which then takes the photo or shows the denial.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PreviewCameraPermissions {
    private PreviewCameraPermissions() {
    }

    static void requestCameraPermission(Preview target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.takePhotoWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST);
        }
    }

    static void onCameraPermissionResult(Preview target, int requestCode, int[] grantResults) {
        // Results carrying any other request code fall through and are ignored.
        switch (requestCode) {
            case CAMERA_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.takePhotoWithPermission();
                } else {
                    target.showCameraPermissionDenied();
                }
                break;
        }
    }

    private static final int CAMERA_REQUEST = 0;
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            "android.permission.CAMERA"
    };
}
