/*
 * Gates camera use for the profile edit screen. requestCamera calls onCameraGranted at once if the
 * camera permission is already held, and otherwise asks the system using request code 6. The
 * activity has to pass its permission result to onCameraPermissionResult. That method calls
 * onCameraGranted or onCameraDenied only for code 6 and ignores every other code.
 */
package com.beltetor.solo.view.userdetail;

import android.Manifest.permission;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final int CAMERA_REQUEST_CODE = 6;
    private static final String[] CAMERA_PERMISSIONS = {permission.CAMERA};

    private CameraPermissionHelper() {
    }

    static void requestCamera(UserProfileEditActivity target) {
        if (PermissionUtils.hasSelfPermissions((Context) target, CAMERA_PERMISSIONS)) {
            target.onCameraGranted();
        } else {
            ActivityCompat.requestPermissions(target,CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    static void onCameraPermissionResult(UserProfileEditActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onCameraGranted();
                } else {
                    target.onCameraDenied();
                }
                break;
            default:
                break;
        }
    }
}
