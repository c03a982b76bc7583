/*
 * Host hook for sending requests, reached through HostManager.sendRequest.
 */
package com.beltetor.solo.host.delegate;

import com.beltetor.solo.utils.OkHttpRequestCallBack;

public interface HostNetwork {
    void sendRequest(OkHttpRequestCallBack callback, String what, String message);
}
