/*
 * Turns the SDK's per-file fraction into a whole-task fraction. It stores this sub-task's uploaded
 * bytes, sums uploaded and total bytes across every sub-task of the parent, and reports the ratio.
 */
package com.beltetor.uploader;

import com.qiniu.android.storage.UpProgressHandler;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.util.LogUtils;

class UploadSubscriberProgressHandler implements UpProgressHandler {

    final UploadSubscriber subscriber;

    final UploadSubTask subTask;

    UploadSubscriberProgressHandler(UploadSubscriber subscriber, UploadSubTask subTask) {
        this.subscriber = subscriber;
        this.subTask = subTask;
    }

    @Override
    public void progress(String key, double percent) {
        LogUtils.logDebug("key:" + key, "percent:" + percent);
        subTask.setUploadedByteSize((long) (subTask.getFileByteSize() * percent));
        long uploadedByteSize = 0;
        long allByteSize = 0;
        for (UploadSubTask uploadTask : subTask.getParentTask().getSubTaskList()) {
            allByteSize += uploadTask.getFileByteSize();
            uploadedByteSize += uploadTask.getUploadedByteSize();
        }

        // Skips reporting when every sub-task has size 0. Example: with files of 100 and 300
        // bytes, the first reported at 1.0 and the second at 0.5, the ratio is (100 + 150) / 400 =
        // 0.625.
        if (allByteSize != 0) {
            subscriber.service.onUploadProgressChange(subscriber.task, uploadedByteSize * 1.0f / allByteSize);
        }
    }
}
