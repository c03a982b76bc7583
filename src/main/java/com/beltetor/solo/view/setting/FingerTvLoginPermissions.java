/*
 * Handles the camera runtime permission for FingerTvLoginActivity. requestCamera calls
 * onCameraGranted at once if the permission is already held, and otherwise asks the system with
 * request code 0. handleCameraPermissionResult ignores any other code and sends that code's result
 * to onCameraGranted or onCameraDenied.
 */
package com.beltetor.solo.view.setting;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class FingerTvLoginPermissions {
	private static final int REQUEST_CAMERA = 0;

	private static final String[] CAMERA_PERMISSIONS = { "android.permission.CAMERA" };

	private FingerTvLoginPermissions() {
	}

	static void requestCamera(FingerTvLoginActivity activity) {
		if (PermissionUtils.hasSelfPermissions(activity, CAMERA_PERMISSIONS)) {
			activity.onCameraGranted();
		} else {
			ActivityCompat.requestPermissions(activity, CAMERA_PERMISSIONS, REQUEST_CAMERA);
		}
	}

	static void handleCameraPermissionResult(FingerTvLoginActivity activity, int requestCode, int[] grantResults) {
		if (requestCode == REQUEST_CAMERA) {
			if (PermissionUtils.verifyPermissions(grantResults)) {
				activity.onCameraGranted();
			} else {
				activity.onCameraDenied();
			}
		}
	}
}
