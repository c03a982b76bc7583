/*
 * Single-method callback that receives an Android context and the parent upload task that changed.
 */
package com.beltetor.solo.service.upload;

import android.content.Context;

public interface UploadParentCallback {
    void onParentTaskChanged(Context context, UploadParentTask task);
}
