// Stand-in for the cloud upload SDK (com.cloudupload): why an upload failed.
package com.cloudupload.callback;

public class ProgressInfo {

    public final String key;
    public final Throwable error;

    public ProgressInfo(String key, Throwable error) {
        this.key = key;
        this.error = error;
    }

    @Override
    public String toString() {
        return "ProgressInfo{key=" + key + ", error=" + error + "}";
    }
}
