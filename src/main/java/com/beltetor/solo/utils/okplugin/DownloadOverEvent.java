package com.beltetor.solo.utils.okplugin;

import com.squareup.okhttp.Response;

/**
 * Posted when a download stream was read to its end; carries the HTTP response it came from.
 */
public class DownloadOverEvent {

    private final Response response;

    public DownloadOverEvent(Response response) {
        this.response = response;
    }

    public Response getResponse() {
        return response;
    }
}
