/*
 * Single access point for host-provided values and actions: one lazily created HostManager
 * implements all eight host interfaces and forwards each call unchanged to the delegate of the
 * matching type. The host fills the delegates through the set methods, and nothing here supplies
 * defaults, so each setter must run before any call routed to its delegate or that call throws
 * NullPointerException. A setter may be called again later to swap a delegate, and every caller of
 * getInstance sees the change because they all share one instance.
 */
package com.beltetor.solo.host.delegate;

import android.app.Activity;
import android.content.Context;

import com.beltetor.solo.utils.OkHttpRequestCallBack;

public class HostManager implements HostAppInfo, ThirdPartyKeySpec, HostPlatform, HostDataProvider, HostNetwork, HostSession, HostNavigator, HostDeviceInfo {

    private static HostManager instance;

    /**
     * The null check and the construction both run while holding the class lock, so concurrent
     * first calls still create just one instance; later calls take the lock and find it already
     * set.
     */
    public static HostManager getInstance() {
        synchronized (HostManager.class) {
            if (instance == null) {
                synchronized (HostManager.class) {
                    instance = new HostManager();
                }
            }
        }
        return instance;
    }

    /**
     * Delegate fields, one per implemented interface; all start null and every forwarding method
     * reads them without a check.
     */
    private HostAppInfo hostInfo;
    private HostDataProvider dataProvider;
    private HostSession session;
    /**
     * Despite its name, this ThirdPartyKeySpec delegate serves the share, login, pay, push and
     * stats values and the Qq, Weibo and Weixin keys, while getAppId and getAppSecret come from
     * deviceInfo.
     */
    private ThirdPartyKeySpec appInfo;
    private HostPlatform platform;
    private HostNetwork network;
    private HostDeviceInfo deviceInfo;
    private HostNavigator navigator;

    /**
     * Private so that getInstance is the only way to obtain the shared object.
     */
    private HostManager() {
    }

    /**
     * Each setter replaces its delegate outright; passing null makes later forwarded calls to that
     * group throw.
     */
    public void setDataProvider(HostDataProvider dataProvider) {
        this.dataProvider = dataProvider;
    }

    public void setSession(HostSession session) {
        this.session = session;
    }

    public void setAppInfo(ThirdPartyKeySpec appInfo) {
        this.appInfo = appInfo;
    }

    public void setPlatform(HostPlatform platform) {
        this.platform = platform;
    }

    public void setNetwork(HostNetwork network) {
        this.network = network;
    }

    public void setDeviceInfo(HostDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setHostInfo(HostAppInfo hostInfo) {
        this.hostInfo = hostInfo;
    }

    public void setNavigator(HostNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public String getAppId() {
        return deviceInfo.getAppId();
    }

    @Override
    public String getAppSecret() {
        return deviceInfo.getAppSecret();
    }

    /**
     * Version, build, channel, key, secret and both URLs are read from the platform delegate on
     * every call, so nothing is cached here.
     */
    @Override
    public String getVersionName() {
        return platform.getVersionName();
    }

    @Override
    public String getBuildId() {
        return platform.getBuildId();
    }

    @Override
    public String getChannel() {
        return platform.getChannel();
    }

    @Override
    public String getAppKey() {
        return platform.getAppKey();
    }

    @Override
    public String getSecret() {
        return platform.getSecret();
    }

    @Override
    public String getServerUrl() {
        return platform.getServerUrl();
    }

    @Override
    public String getH5Url() {
        return platform.getH5Url();
    }

    /**
     * The activity goes straight to the platform delegate; this class keeps no reference to it.
     */
    @Override
    public void attachActivity(Activity activity) {
        platform.attachActivity(activity);
    }

    /**
     * The callback is handed to the network delegate unchanged, so results reach the caller only
     * through that callback.
     */
    @Override
    public void sendRequest(OkHttpRequestCallBack callback, String what, String message) {
        network.sendRequest(callback, what, message);
    }

    @Override
    public String getShareAppId() {
        return appInfo.getShareAppId();
    }

    @Override
    public String getShareAppSecret() {
        return appInfo.getShareAppSecret();
    }

    @Override
    public String getLoginAppId() {
        return appInfo.getLoginAppId();
    }

    @Override
    public String getLoginAppSecret() {
        return appInfo.getLoginAppSecret();
    }

    @Override
    public String getPayAppId() {
        return appInfo.getPayAppId();
    }

    @Override
    public String getPayPartnerId() {
        return appInfo.getPayPartnerId();
    }

    @Override
    public String getPushAppId() {
        return appInfo.getPushAppId();
    }

    @Override
    public String getPushAppKey() {
        return appInfo.getPushAppKey();
    }

    @Override
    public String getStatsAppKey() {
        return appInfo.getStatsAppKey();
    }

    @Override
    public String getStatsChannel() {
        return appInfo.getStatsChannel();
    }

    @Override
    public String getQqKey() {
        return appInfo.getQqKey();
    }

    @Override
    public String getWeiboKey() {
        return appInfo.getWeiboKey();
    }

    @Override
    public String getWeixinKey() {
        return appInfo.getWeixinKey();
    }

    /**
     * Name and version come from hostInfo, separately from the version name that platform serves.
     */
    @Override
    public String getAppName() {
        return hostInfo.getAppName();
    }

    @Override
    public String getAppVersion() {
        return hostInfo.getAppVersion();
    }

    /**
     * Mode, languages, platform id and formatting all go to dataProvider; the meaning of pattern
     * is defined by that delegate.
     */
    @Override
    public int getMode() {
        return dataProvider.getMode();
    }

    @Override
    public String[] getLanguages() {
        return dataProvider.getLanguages();
    }

    @Override
    public int getPlatformId() {
        return dataProvider.getPlatformId();
    }

    @Override
    public String formatDate(long timestamp, int pattern) {
        return dataProvider.formatDate(timestamp, pattern);
    }

    @Override
    public String formatTime(long timestamp, int pattern) {
        return dataProvider.formatTime(timestamp, pattern);
    }

    /**
     * Login state, debug flag, initialization and user bookkeeping are all handled by the session
     * delegate, and this class imposes no order among these calls.
     */
    @Override
    public boolean isLoggedIn() {
        return session.isLoggedIn();
    }

    @Override
    public boolean isDebug() {
        return session.isDebug();
    }

    @Override
    public void logout() {
        session.logout();
    }

    @Override
    public void clear() {
        session.clear();
    }

    @Override
    public void initialize(Context context) {
        session.initialize(context);
    }

    @Override
    public void setUserId(long uid) {
        session.setUserId(uid);
    }

    @Override
    public void removeUser(long uid) {
        session.removeUser(uid);
    }

    /**
     * Activity and tab checks, the splash URL and back handling all come from navigator.
     */
    @Override
    public boolean isActivityAllowed(Activity activity) {
        return navigator.isActivityAllowed(activity);
    }

    @Override
    public String getSplashUrl() {
        return navigator.getSplashUrl();
    }

    @Override
    public boolean isTabAllowed(Activity context, int index) {
        return navigator.isTabAllowed(context, index);
    }

    @Override
    public boolean isHandlingBack() {
        return navigator.isHandlingBack();
    }
}
