/*
 * Connects SplashFragment's storage-permission step to the runtime permission API. It asks for
 * WRITE_EXTERNAL_STORAGE only when that permission is missing, and maps the result to the
 * fragment's granted or denied callback.
 */
package com.beltetor.solo.launcher;

import android.Manifest;

import permissions.dispatcher.PermissionUtils;

 final class SplashPermissionHelper {

    private static final int REQUEST_STORAGE_PERMISSION = 0;

    private static final String[] STORAGE_PERMISSIONS = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private SplashPermissionHelper() {
    }

    static void requestStoragePermission(SplashFragment splashFragment) {

        // If the permission is already held, the granted callback runs immediately with no system
        // dialog.
        if (PermissionUtils.hasSelfPermissions(splashFragment.getActivity(), STORAGE_PERMISSIONS)) {
            splashFragment.onStorageGranted();
        } else {
            splashFragment.requestPermissions(STORAGE_PERMISSIONS, REQUEST_STORAGE_PERMISSION);
        }
    }

    static void handlePermissionResult(SplashFragment splashFragment, int requestCode, int[] grantResults) {

        // Results carrying any other request code are ignored.
        switch (requestCode) {
            case REQUEST_STORAGE_PERMISSION:
                // verifyPermissions requires every entry of grantResults to be granted.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    splashFragment.onStorageGranted();
                } else {
                    splashFragment.onStorageDenied();
                }
                break;
            default:
                break;
        }
    }
}
