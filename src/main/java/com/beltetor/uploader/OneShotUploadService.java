/*
 * Handles one task per intent, calling getTask once and handleTask without the base loop or
 * stopSelf.
 */
package com.beltetor.uploader;

import android.content.Intent;

import com.beltetor.uploader.bean.UploadParentTask;

public abstract class OneShotUploadService extends BaseUploadService {

    public OneShotUploadService() {
        super(OneShotUploadService.class.getName());
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        UploadParentTask task = getTask(intent);
        handleTask(task);
    }
}
