/*
 * Gates the activity's camera request behind the runtime camera permission: checkCameraPermission
 * opens the camera at once or asks for it under request code 0, and handlePermissionResult, fed
 * from the activity's permission callback, opens the camera on a grant.
 */
package com.beltetor.solo.plugin.live.deploy;

import android.Manifest;
import android.content.Context;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class CameraPermissionHelper {
    private static final int REQUEST_CAMERA = 0;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};

    private CameraPermissionHelper() {
    }

    static void checkCameraPermission(DeployCourseMainActivity activity) {
        if (PermissionUtils.hasSelfPermissions((Context) activity, CAMERA_PERMISSIONS)) {
            activity.requestCamera();
        } else {
            ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }

    static void handlePermissionResult(DeployCourseMainActivity activity, int requestCode, int[] grantResults) {
        if (requestCode == REQUEST_CAMERA) {
            if (PermissionUtils.verifyPermissions(grantResults)) {
                activity.requestCamera();
            } else if (!PermissionUtils.shouldShowRequestPermissionRationale(activity, CAMERA_PERMISSIONS)) {
                activity.onCameraPermissionDenied();
            }
        }
    }
}
