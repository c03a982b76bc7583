/*
 * Gives HostManager fixed app id and app secret strings; PluginRegistry installs it as device
 * info.
 */
package com.beltetor.solo.launch;

import com.beltetor.solo.host.delegate.HostDeviceInfo;

public class HostDeviceInfoImpl implements HostDeviceInfo {
    @Override
    public String getAppId() {
        return "solo://";
    }

    @Override
    public String getAppSecret() {
        return "sl";
    }
}
