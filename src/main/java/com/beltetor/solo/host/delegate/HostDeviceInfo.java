/*
 * Host-supplied app id and secret that HostManager serves to its callers.
 */
package com.beltetor.solo.host.delegate;

public interface HostDeviceInfo {

    String getAppId();

    String getAppSecret();
}
