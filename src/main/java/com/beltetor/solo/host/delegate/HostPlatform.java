/*
 * Host build data, keys, secret, server and H5 URLs and activity attaching, all forwarded by
 * HostManager.
 */
package com.beltetor.solo.host.delegate;

import android.app.Activity;

public interface HostPlatform {
    String getVersionName();

    String getBuildId();

    String getChannel();

    String getAppKey();

    String getSecret();

    String getServerUrl();

    String getH5Url();

    void attachActivity(Activity activity);
}
