/*
 * Receives the finished parent task together with a Context.
 */
package com.beltetor.finger_lib_upload.upload;

import android.content.Context;

public interface UploadCallback {
    void onUploadSuccess(Context context, UploadParentTask task);
}
