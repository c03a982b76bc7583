/*
 * Uploads each sub-task, token request and token response item from BaseUploadService.handleTask,
 * blocking the delivering thread in onNext until the SDK's completion callback fires, so files go
 * up one at a time. Files the server already holds skip the upload. The SDK callbacks share this
 * subscriber's failed and responseInfo fields and the service's isCancel flag. An exception thrown
 * from onNext ends the stream in onError, which separates cancels from other errors.
 */
package com.beltetor.uploader;

import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UploadOptions;
import com.beltetor.uploader.bean.UploadParentTask;
import com.beltetor.uploader.bean.UploadSubTask;
import com.beltetor.uploader.bean.UploadTokenRequest;
import com.beltetor.uploader.bean.UploadTokenResponse;

import java.util.ArrayList;

import rx.Observer;

class UploadSubscriber implements Observer {

    final BaseUploadService service;

    final UploadParentTask task;

    /**
     * Written only by UploadSubscriberCompleteHandler, under the item's lock, when a put's
     * response is not OK. They are read after wait returns.
     */
    Boolean failed;
    ResponseInfo responseInfo;

    UploadSubscriber(BaseUploadService service, UploadParentTask task) {
        this.service = service;
        this.task = task;
        this.failed = false;
        this.responseInfo = null;
    }

    @Override
    public void onNext(Object o) {
        uploadItem((ArrayList) o);
    }

    @Override
    public void onCompleted() {
        // Reached only after every item finished without throwing, so each sub-task's remote path
        // has been set.
        service.onUploadComplete(task);
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof UploadCancelException) {
            service.onUploadCancel(task);
        } else {
            service.onUploadError(task, e);
        }
    }

    public void uploadItem(ArrayList item) {
        // Indexes 0, 1 and 2 follow the argument order of the zip in BaseUploadService.handleTask.
        UploadSubTask uploadSubTask = (UploadSubTask) item.get(0);
        UploadTokenRequest uploadTokenRequest = (UploadTokenRequest) item.get(1);
        UploadTokenResponse uploadTokenResponse = (UploadTokenResponse) item.get(2);

        // The null check keeps the unboxing from failing. Only isExist 1 reuses the server's path
        // without a put; null or any other value uploads.
        if (uploadTokenResponse.getIsExist() != null && 1      == uploadTokenResponse.getIsExist()) {
            //文件已经存在
            uploadSubTask.setRemoteFilePath(uploadTokenResponse.getFilePath());
        } else {
            //需要上传

            final byte[] lock = new byte[0];
            //block
            synchronized (lock) {
                // started while holding the lock so the completion callback cannot notify before wait()
                service.uploadManager.put(uploadTokenRequest.getLocalFilePath(),
                        uploadTokenResponse.getFilePath(),
                        uploadTokenResponse.getFileToken(),
                        new UploadSubscriberCompleteHandler(this, lock),
                        new UploadOptions(null, null, false, new UploadSubscriberProgressHandler(this, uploadSubTask),
                                new UploadSubscriberCancelChecker(this))
                );
                try {
                    // wait releases the lock so the completion handler can enter its block and
                    // notify; failed and responseInfo are read only after that.
                    lock.wait();

                    // If responseInfo.isCancelled() holds, the failure becomes a cancel. Any other failure
                    // becomes a RuntimeException that ends the stream in onError.
                    if (failed) {
                        if (responseInfo != null && responseInfo.isCancelled()) {
                            throw new UploadCancelException();
                        } else {
                            throw new RuntimeException("qiniu.upload exception,info:" + responseInfo);
                        }
                    } else {//上传成功
                        uploadSubTask.setRemoteFilePath(uploadTokenResponse.getFilePath());
                    }

                } catch (InterruptedException e) {
                    // An interrupt reaches onError as an ordinary error, not as a cancel.
                    throw new RuntimeException("uploader thread wait error:", e);
                }
            }
        }
    }

}
