// Stand-in for the cloud upload SDK (com.cloudupload): a running upload that can be cancelled.
package com.cloudupload.callback;

public class UploadTask {

    private volatile boolean cancelled;

    public void cancel() {
        cancelled = true;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
