// Stand-in for Download Manager Pro (com.golshadi.majid, the app's fork; not served): passes the manager's events on to a listener.
package com.golshadi.majid.report.listener;

public class DownloadListenerModerator {
    private final DownloadListener listener;

    public DownloadListenerModerator(DownloadListener listener) {
        this.listener = listener;
    }

    public DownloadListener getListener() {
        return listener;
    }
}
