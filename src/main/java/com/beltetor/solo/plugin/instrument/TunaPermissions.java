/*
 * Runs the RECORD_AUDIO check for TunaActivity under request code 0. Holding or granting the
 * permission calls startTuner. A denial where the system no longer offers a rationale calls
 * showPermissionDeniedDialog. A plain denial does nothing.
 */
package com.beltetor.solo.plugin.instrument;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class TunaPermissions {

    private static final String[] PERMISSIONS = new String[]{Manifest.permission.RECORD_AUDIO};

    static void requestAudioPermission(TunaActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSIONS)) {
            target.startTuner();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSIONS, 0);
        }
    }

    static void handlePermissionResult(TunaActivity target, int requestCode, int[] grantResults) {
        // The request is always sent with code 0, so other codes belong to other requests.
        if (requestCode != 0) {
            return;
        }
        if (PermissionUtils.verifyPermissions(grantResults)) {
            target.startTuner();
        } else {
            if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSIONS)) {
                // Permission has been denied before with 'never ask again'.
                target.showPermissionDeniedDialog();
            }
        }
    }
}
