package com.beltetor.finger_lib_upload.oldqiniu;

/**
 * 上传回调，均在主线程调用
 */
public abstract class CallBack {
    public abstract void onProcess(long current, long total);

    public abstract void onSuccess(UploadCallRet ret);

    public abstract void onFailure(CallRet ret);
}
