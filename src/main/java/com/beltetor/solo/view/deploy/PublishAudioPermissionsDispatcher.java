package com.beltetor.solo.view.deploy;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * PublishAudio 的录音权限：有权限时直接执行，否则申请，结果回调对应方法
 */
final class PublishAudioPermissionsDispatcher {
    private static final int REQUEST_ONAUDIOGRANTED = 0;
    private static final String[] PERMISSION_ONAUDIOGRANTED = new String[]{"android.permission.RECORD_AUDIO"};

    private PublishAudioPermissionsDispatcher() {
    }

    static void onAudioGrantedWithPermissionCheck(PublishAudio target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_ONAUDIOGRANTED)) {
            target.onAudioGranted();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_ONAUDIOGRANTED, REQUEST_ONAUDIOGRANTED);
        }
    }

    static void onRequestPermissionsResult(PublishAudio target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_ONAUDIOGRANTED:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.onAudioGranted();
                } else {
                    target.onAudioDenied();
                }
                break;
            default:
                break;
        }
    }
}
