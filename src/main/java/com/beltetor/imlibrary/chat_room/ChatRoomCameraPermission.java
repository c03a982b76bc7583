/*
 * Runs the camera action for a ChatRoomFragment behind the CAMERA runtime permission.
 * showCameraWithPermissionCheck opens the camera at once when the permission is held, and
 * otherwise requests it with REQUEST_CAMERA. onRequestPermissionsResult then opens the camera on a
 * grant or calls onCameraPermissionDenied.
 */
package com.beltetor.imlibrary.chat_room;

import android.content.Context;

import permissions.dispatcher.PermissionUtils;

final class ChatRoomCameraPermission {

    private ChatRoomCameraPermission() {
    }

    private static final int REQUEST_CAMERA = 0;

    private static final String[] PERMISSION_CAMERA = {"android.permission.CAMERA"};

    static void showCameraWithPermissionCheck(ChatRoomFragment target) {
        if (PermissionUtils.hasSelfPermissions((Context) target.getActivity(), PERMISSION_CAMERA)) {
            target.showCamera();
        } else {
            target.requestPermissions(PERMISSION_CAMERA, REQUEST_CAMERA);
        }
    }

    /**
     * Results with any other request code are ignored, so only the request sent by
     * showCameraWithPermissionCheck reaches the fragment.
     */
    static void onRequestPermissionsResult(ChatRoomFragment target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.showCamera();
                } else {
                    target.onCameraPermissionDenied();
                }
                break;
            default:
                break;
        }
    }
}
