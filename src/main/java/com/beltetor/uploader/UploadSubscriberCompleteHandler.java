package com.beltetor.uploader;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

class UploadSubscriberCompleteHandler implements UpCompletionHandler {

    final UploadSubscriber subscriber;

    final byte[] lock;

    UploadSubscriberCompleteHandler(UploadSubscriber subscriber, byte[] lock) {
        this.subscriber = subscriber;
        this.lock = lock;
    }

    @Override
    public void complete(String key, ResponseInfo responseInfo, JSONObject response) {
        // The lock makes failed and responseInfo visible before the waiting uploadItem thread
        // wakes. Any responseInfo whose isOK() is false counts as a failure.
        synchronized (lock) {
            if (!responseInfo.isOK()) {
                subscriber.failed = true;
                subscriber.responseInfo = responseInfo;
            }

            lock.notify();//唤醒
        }
    }
}
