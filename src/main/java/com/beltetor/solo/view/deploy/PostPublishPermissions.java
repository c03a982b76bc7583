/*
 * Gates three actions of PostPublishActivity behind Android runtime permissions: picking a local
 * picture needs write access to external storage, and both camera and video capture need the
 * camera permission. Each *WithCheck method runs its action at once if the permission is already
 * held. Otherwise it asks the system with its own request code. The activity must pass its
 * permission result to onRequestPermissionsResult, which maps the code back to the granted action,
 * to a "never ask" handler when the system would no longer show a rationale, or to a plain denial
 * handler.
 */
package com.beltetor.solo.view.deploy;

import android.Manifest;
import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class PostPublishPermissions {
    /**
     * Request codes tell the three pending requests apart when the result comes back. They must
     * stay distinct, or the switch below would send a result to the wrong action.
     */
    private static final int CAMERA_REQUEST_CODE = 2;
    private static final int VIDEO_REQUEST_CODE = 3;

    /**
     * Holds only static helpers, so the constructor is private and the class cannot be
     * instantiated.
     */
    private PostPublishPermissions() {
    }

    private static final int STORAGE_REQUEST_CODE = 4;
    private static final String[] CAMERA_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] VIDEO_PERMISSIONS = {Manifest.permission.CAMERA};
    private static final String[] STORAGE_PERMISSIONS = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    static void selectLocalPicWithCheck(PostPublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, STORAGE_PERMISSIONS)) {
            target.selectLocalPic();
        } else {
            ActivityCompat.requestPermissions(target, STORAGE_PERMISSIONS, STORAGE_REQUEST_CODE);
        }
    }

    static void requestCameraWithCheck(PostPublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, CAMERA_PERMISSIONS)) {
            target.onCameraGranted();
        } else {
            ActivityCompat.requestPermissions(target, CAMERA_PERMISSIONS, CAMERA_REQUEST_CODE);
        }
    }

    static void requestVideoWithCheck(PostPublishActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, VIDEO_PERMISSIONS)) {
            target.onVideoGranted();
        } else {
            ActivityCompat.requestPermissions(target, VIDEO_PERMISSIONS, VIDEO_REQUEST_CODE);
        }
    }

    /**
     * Codes other than the three issued here fall through to default and are ignored. A request
     * counts as granted only when verifyPermissions accepts every entry in grantResults.
     */
    static void onRequestPermissionsResult(PostPublishActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case CAMERA_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults))
                    target.onCameraGranted();
                else {
                    // After a denial, a false rationale flag means the user chose not to be asked
                    // again. The activity then gets the never-ask callback instead of the plain
                    // denial.
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, CAMERA_PERMISSIONS))
                        target.cameraNeverAsk();
                    else
                        target.onCameraDenied();
                }
                break;
            case VIDEO_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults))
                    target.onVideoGranted();
                else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, VIDEO_PERMISSIONS))
                        target.cameraNeverAsk();
                    else
                        target.onCameraDenied();
                }
                break;
            case STORAGE_REQUEST_CODE:
                if (PermissionUtils.verifyPermissions(grantResults))
                    target.selectLocalPic();
                else {
                    if (!PermissionUtils.shouldShowRequestPermissionRationale(target, STORAGE_PERMISSIONS))
                        target.storageNeverAsk();
                    else
                        target.storageDenied();
                }
                break;
            default:
                break;
        }
    }
}
