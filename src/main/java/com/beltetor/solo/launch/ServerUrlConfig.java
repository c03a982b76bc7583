package com.beltetor.solo.launch;

import android.app.Activity;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.host.delegate.HostPlatform;
import com.beltetor.solo.manager.NewCommonServerManager;
import com.beltetor.solo.router.Router;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

/**
 * Platform facts for plugins: version, build and channel of the app, the API key pair, and the
 * server and H5 base URLs of the server environment the app is set to.
 */
public class ServerUrlConfig implements HostPlatform {

    @Override
    public String getVersionName() {
        return DeviceUtils.getVersionName();
    }

    @Override
    public String getBuildId() {
        return String.valueOf(DeviceUtils.getVersionCode());
    }

    @Override
    public String getChannel() {
        return DeviceUtils.getChannel();
    }

    @Override
    public String getAppKey() {
        return AppActivityTracker.getApplication().getString(R.string.serverAppKey);
    }

    @Override
    public String getSecret() {
        return AppActivityTracker.getApplication().getString(R.string.serverAppSecret);
    }

    @Override
    public String getServerUrl() {
        return EnvironmentUtils.getServerHost();
    }

    @Override
    public String getH5Url() {
        return EnvironmentUtils.getServerUrl();
    }

    /**
     * Called after the server environment changed: data and login of the old server no longer
     * apply, so the user is logged out and sent to the login page, and the activity is closed.
     */
    @Override
    public void attachActivity(Activity activity) {
        NewCommonServerManager.logoutAndClearCache();
        Router.buildPostcard("/user/main_login").withBoolean("isRebootIndex", true).navigation();
        activity.finish();
    }
}
