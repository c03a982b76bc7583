// Stand-in for the cloud upload SDK (com.cloudupload): the answer to a finished upload.
package com.cloudupload.callback;

public class ResponseInfo {

    public final String key;
    public final int statusCode;

    public ResponseInfo(String key, int statusCode) {
        this.key = key;
        this.statusCode = statusCode;
    }

    public boolean isOK() {
        return statusCode == 200;
    }

    @Override
    public String toString() {
        return "ResponseInfo{key=" + key + ", statusCode=" + statusCode + "}";
    }
}
