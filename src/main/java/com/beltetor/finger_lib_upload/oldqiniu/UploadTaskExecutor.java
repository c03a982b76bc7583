package com.beltetor.finger_lib_upload.oldqiniu;

import okhttp3.Call;

/**
 * 正在进行的上传，可取消
 */
public class UploadTaskExecutor {
    private volatile boolean cancelled;
    private volatile Call call;

    void setCall(Call call) {
        this.call = call;
        if (cancelled) {
            call.cancel();
        }
    }

    public void cancel() {
        cancelled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
