/*
 * Mutable holder for one OkHttp Response, read and replaced through its getter and setter.
 */
package com.beltetor.solo.utils.okplugin;

import okhttp3.Response;

public class ResponseHolder {
    private Response response;

    public ResponseHolder(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }

    public void setResponse(Response response) {
        this.response = response;
    }
}
