package com.beltetor.solo.utils.okplugin;

import okhttp3.ad;

/**
 * Mutable box for one response. setResponse replaces it, and null is accepted.
 */
public class ResponseHolder {
    private ad response;

    public ResponseHolder(ad response) {
        this.response = response;
    }

    public ad getResponse() {
        return response;
    }

    public void setResponse(ad response) {
        this.response = response;
    }
}
