/*
 * Gates two Publish actions on runtime permissions: recording audio needs RECORD_AUDIO and the
 * local-file action needs READ_EXTERNAL_STORAGE. Each request method runs its action at once if
 * the permission is already held, and otherwise asks the system with its own request code. The
 * activity must forward its permission result to onPublishPermissionResult, which reruns the
 * matching action on grant or shows the matching denial.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishPermissions {
    private PublishPermissions() {
    }

    static void requestRecordAudioPermission(Publish target) {
        if (PermissionUtils.hasSelfPermissions(target, AUDIO_PERMISSIONS)) {
            target.recordAudioWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, AUDIO_PERMISSIONS, AUDIO_REQUEST);
        }
    }

    static void requestStoragePermission(Publish target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.localFileBtnClicked();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST);
        }
    }

    static void onPublishPermissionResult(Publish target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case STORAGE_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    // On grant, localFileBtnClicked runs as if the permission had been held at the
                    // first request.
                    target.localFileBtnClicked();
                } else {
                    target.showStoragePermissionDenied();
                }
                break;
            case AUDIO_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.recordAudioWithPermission();
                } else {
                    target.showAudioPermissionDenied();
                }
                break;
        }
    }

    /**
     * The distinct codes 1 and 2 tell the two requests apart in the shared result callback.
     */
    private static final int STORAGE_REQUEST = 1;
    private static final int AUDIO_REQUEST = 2;
    private static final String[] STORAGE_PERMISSIONS = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE"
    };
    private static final String[] AUDIO_PERMISSIONS = new String[]{
            "android.permission.RECORD_AUDIO"
    };
}
