/*
 * Host-supplied app name and version, served to callers through HostManager.
 */
package com.beltetor.solo.host.delegate;

public interface HostAppInfo {
    String getAppName();
    String getAppVersion();

}
