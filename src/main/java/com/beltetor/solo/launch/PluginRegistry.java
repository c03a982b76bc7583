/*
 * Installs the host's implementations of each HostManager interface on its singleton, then sets
 * DefaultVipConfigSource as the VipConfig source.
 */
package com.beltetor.solo.launch;

import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.launch.defaults.DefaultVipConfigSource;
import com.beltetor.solo.plugin.pro.config.VipConfig;

public class PluginRegistry {

    public static void registerPlugins() {
        HostManager hostManager = HostManager.getInstance();

        // 注册各个插件需要宿主实现的接口
        hostManager.setHostInfo(new AppSourceProvider());
        hostManager.setAppInfo(new ThirdPartyKeyProvider());
        hostManager.setPlatform(new ServerUrlConfig());
        hostManager.setDataProvider(new ForumConfigProvider());
        hostManager.setNetwork(new ResponseErrorHandler());
        hostManager.setSession(new PushConfigProvider());
        hostManager.setDeviceInfo(new HostDeviceInfoImpl());
        hostManager.setNavigator(new LoginGuard());

        // With this source, VIP checks pass only when the server reports the current lesson's
        // study plan unlocked.
        VipConfig.getInstance().setConfigSource(new DefaultVipConfigSource());
    }
}
