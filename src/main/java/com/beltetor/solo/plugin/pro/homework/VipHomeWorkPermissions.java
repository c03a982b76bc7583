/*
 * Checks storage and camera permissions for VipHomeWorkFragment. When a permission is already
 * held, it calls the fragment's action method right away; otherwise it asks the fragment to
 * request the permission. handlePermissionResult then routes the grant result by request code to
 * that action or to the matching denial dialog.
 */
package com.beltetor.solo.plugin.pro.homework;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

final class VipHomeWorkPermissions {
    private static final String[] STORAGE_PERMISSIONS = {"android.permission.READ_EXTERNAL_STORAGE"};
    private static final int STORAGE_REQUEST_CODE = 0;
    private static final String[] CAMERA_PERMISSIONS = {"android.permission.CAMERA"};
    private static final int CAMERA_REQUEST_CODE = 1;

    private VipHomeWorkPermissions() {
    }

    static void requestLocalVideo(VipHomeWorkFragment target) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), STORAGE_PERMISSIONS)) {
            target.chooseLocalVideo();
        } else {
            target.requestPermissions(STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestCamera(VipHomeWorkFragment target) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), CAMERA_PERMISSIONS)) {
            target.onCameraGranted();
        } else {
            target.requestPermissions(CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    /**
     * Request code 0 maps to storage and 1 to camera; any other code is ignored. verifyPermissions
     * checks the grant results, so an empty result from a cancelled request should count as
     * denied.
     */
    static void handlePermissionResult(VipHomeWorkFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.chooseLocalVideo();
                } else {
                    target.onReadExternalStorageDenied();
                }
                break;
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
