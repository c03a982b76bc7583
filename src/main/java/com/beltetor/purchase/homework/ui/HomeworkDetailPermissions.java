/*
 * Runs the runtime-permission flow for the homework detail activity: each check calls the
 * activity's action at once when the permission is held and otherwise asks the system. The
 * activity has to hand its permission result to onRequestPermissionsResult, where request code 0
 * resumes the storage path (video picker) and 1 the camera path, or shows the matching denied
 * dialog.
 */
package com.beltetor.purchase.homework.ui;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class HomeworkDetailPermissions {

    private static final int REQUEST_STORAGE = 0;

    private static final int REQUEST_CAMERA = 1;


    private static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    private static final String[] CAMERA_PERMISSIONS = new String[]{
            "android.permission.CAMERA",
    };


    private HomeworkDetailPermissions() {
    }


    static void checkCameraPermission(PurchaseHomeworkDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.openCamera();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, REQUEST_CAMERA);
        }
    }


    static void checkStoragePermission(PurchaseHomeworkDetailActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.openVideoPicker();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, REQUEST_STORAGE);
        }
    }


    static void onRequestPermissionsResult(PurchaseHomeworkDetailActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_STORAGE:
                // verifyPermissions decides from the grant results alone; on any refusal the
                // activity's explanation dialog is shown instead of the action.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openVideoPicker();
                } else {
                    target.showStorageDeniedDialog();
                }
                break;
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.openCamera();
                } else {
                    target.showCameraDeniedDialog();
                }
                break;
            // Codes from other permission requests the activity makes fall through here and are
            // ignored.
            default:
                break;
        }
    }

}
