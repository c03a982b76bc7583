// Stand-in for the cloud upload SDK (com.cloudupload): callbacks of one upload.
package com.cloudupload.callback;

public interface UploadListener {

    void onProgress(long current, long total);

    void onResponse(ResponseInfo responseInfo);

    /**
     * Called when the upload failed.
     */
    void onProgressInfo(ProgressInfo progressInfo);
}
