// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): download events of a task (id is the task id).
package com.golshadi.majid.report.listener;

public interface DownloadListener {
    void OnDownloadStarted(int id, long state);

    void OnDownloadPaused(int id, long state);

    void onDownloadProcess(int id, long state, double percent, long downloadedSpeed);

    void OnDownloadFinished(int id, long state);

    void OnDownloadRebuildStart(int id, long state);

    void OnDownloadRebuildFinished(int id, long state);

    void OnDownloadCompleted(int id, long state);

    void OnDownloadReady(int id, long state);

    void OnDownloadError(int id, long errorCode);
}
