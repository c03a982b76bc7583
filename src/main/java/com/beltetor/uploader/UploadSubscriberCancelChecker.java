/*
 * Gives the storage SDK the owning service's isCancel flag, which turns true once onDestroy runs.
 */
package com.beltetor.uploader;

import com.qiniu.android.storage.UpCancellationSignal;

class UploadSubscriberCancelChecker implements UpCancellationSignal {

    final UploadSubscriber subscriber;

    UploadSubscriberCancelChecker(UploadSubscriber subscriber) {
        this.subscriber = subscriber;
    }

    @Override
    public boolean isCancelled() {
        return subscriber.service.isCancel;
    }
}
