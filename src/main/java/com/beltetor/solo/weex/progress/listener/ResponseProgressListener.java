package com.beltetor.solo.weex.progress.listener;

/**
 * 下载progress listener
 */
public interface ResponseProgressListener {
    /**
     * 下载回调
     *
     * @param bytesRead     已读取的byte总量
     * @param contentLength 总下载byte
     * @param done          是否下载完成
     */
    void onProgress(long bytesRead, long contentLength, boolean done);
}
