/*
 * Runs the camera-permission flow for RegisterEditActivity. If the permission is already held,
 * onCameraGranted is called at once; otherwise the system is asked. The activity must pass its
 * permission result to handleCameraPermissionResult, which then calls onCameraGranted or
 * onCamaraDenied.
 */
package com.beltetor.solo.view.welcome;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final int REQUEST_CAMERA = 5;
    private static final String[] CAMERA_PERMISSIONS = {
            Manifest.permission.CAMERA
    };

    private CameraPermissionHelper() {
    }

    static void requestCameraPermission(RegisterEditActivity activity) {
        if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
            activity.onCameraGranted();
        } else {
            // request permissions.
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void handleCameraPermissionResult(RegisterEditActivity activity, int requestCode, int[] grantResults) {
        // Results for other request codes are ignored; 5 is the code used when asking.
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.onCameraGranted();
            } else {
                activity.onCamaraDenied();
            }
        }
    }
}
