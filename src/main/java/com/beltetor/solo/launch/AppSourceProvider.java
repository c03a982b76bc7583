package com.beltetor.solo.launch;

import android.app.Application;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.host.delegate.HostAppInfo;

/**
 * Tells plugins which app hosts them: the app's name (its launcher label) and version name.
 */
public class AppSourceProvider implements HostAppInfo {

    @Override
    public String getAppName() {
        Application application = AppActivityTracker.getApplication();
        return String.valueOf(application.getApplicationInfo().loadLabel(application.getPackageManager()));
    }

    @Override
    public String getAppVersion() {
        return DeviceUtils.getVersionName();
    }
}
