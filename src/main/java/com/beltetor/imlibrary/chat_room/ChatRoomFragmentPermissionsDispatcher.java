package com.beltetor.imlibrary.chat_room;

import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

/**
 * The runtime-permission dispatcher for ChatRoomFragment's @NeedsPermission(CAMERA) method, in
 * the form the permissionsdispatcher processor generates.
 */
final class ChatRoomFragmentPermissionsDispatcher {
    private static final int REQUEST_SHOWCAMERA = 0;

    private static final String[] PERMISSION_SHOWCAMERA = new String[]{"android.permission.CAMERA"};

    private ChatRoomFragmentPermissionsDispatcher() {
    }

    static void showCameraWithCheck(ChatRoomFragment target) {
        if (hasSelfPermissions(target, PERMISSION_SHOWCAMERA)) {
            target.showCamera();
        } else {
            target.requestPermissions(PERMISSION_SHOWCAMERA, REQUEST_SHOWCAMERA);
        }
    }

    static void onRequestPermissionsResult(ChatRoomFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_SHOWCAMERA:
                if (verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }

    private static boolean hasSelfPermissions(ChatRoomFragment target, String... permissions) {
        if (target.getActivity() == null) {
            return false;
        }
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(target.getActivity(), permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    private static boolean verifyPermissions(int... grantResults) {
        if (grantResults.length == 0) {
            return false;
        }
        for (int result : grantResults) {
            if (result != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
