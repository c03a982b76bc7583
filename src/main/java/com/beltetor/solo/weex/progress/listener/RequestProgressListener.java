package com.beltetor.solo.weex.progress.listener;

/**
 * 上传progress listener
 */
public interface RequestProgressListener {
    /**
     * 上传回调
     *
     * @param bytesWritten  已上传byte总量
     * @param contentLength 总上传量
     * @param done          是否上传完成
     */
    void onProgress(long bytesWritten, long contentLength, boolean done);
}
