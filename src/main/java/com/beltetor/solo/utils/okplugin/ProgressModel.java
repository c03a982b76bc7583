package com.beltetor.solo.utils.okplugin;

import java.io.Serializable;

/**
 * One progress report of a download: bytes received so far, the total length (-1 when unknown),
 * whether it finished, and the url of the request it belongs to.
 */
public class ProgressModel implements Serializable {

    private long currentBytes;
    private long contentLength;
    private boolean done;
    private String url;

    public ProgressModel(long currentBytes, long contentLength, boolean done, String url) {
        this.currentBytes = currentBytes;
        this.contentLength = contentLength;
        this.done = done;
        this.url = url;
    }

    public long getCurrentBytes() {
        return currentBytes;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isDone() {
        return done;
    }

    public String getUrl() {
        return url;
    }

    /**
     * 0 to 100; 0 while the total length is unknown.
     */
    public int getProgress() {
        if (contentLength <= 0) {
            return 0;
        }
        return (int) (currentBytes * 100 / contentLength);
    }
}
