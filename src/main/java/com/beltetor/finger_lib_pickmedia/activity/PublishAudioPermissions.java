/*
 * Gates audio recording on the RECORD_AUDIO runtime permission for a PublishAudio activity. If the
 * permission is already held, requestRecordAudioPermission starts recording directly; otherwise it
 * asks the system with request code 3. The activity must pass its permission result to
 * onRecordAudioPermissionResult, which starts recording on grant or reports the denial.
 */
package com.beltetor.finger_lib_pickmedia.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PublishAudioPermissions {
    private PublishAudioPermissions() {
    }

    static void requestRecordAudioPermission(PublishAudio target) {
        if (PermissionUtils.hasSelfPermissions(target, AUDIO_PERMISSIONS)) {
            target.startRecordingWithPermission();
        } else {
            ActivityCompat.requestPermissions(target, AUDIO_PERMISSIONS, AUDIO_REQUEST);
        }
    }

    static void onRecordAudioPermissionResult(PublishAudio target, int requestCode, int[] grantResults) {
        // Results carrying any other request code fall through and are ignored.
        switch (requestCode) {
            case AUDIO_REQUEST:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.startRecordingWithPermission();
                } else {
                    target.onRecordAudioDenied();
                }
                break;
        }
    }

    private static final int AUDIO_REQUEST = 3;
    private static final String[] AUDIO_PERMISSIONS = new String[]{
            "android.permission.RECORD_AUDIO"
    };
}
