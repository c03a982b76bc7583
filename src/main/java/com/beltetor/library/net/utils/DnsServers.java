package com.beltetor.library.net.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkProperties;
import android.net.Network;

import com.beltetor.library.AppActivityTracker;

import java.net.InetAddress;
import java.util.ArrayList;
import java.util.List;

/**
 * 当前网络使用的 DNS 服务器。
 */
public final class DnsServers {

    private DnsServers() {
    }

    /**
     * 活动网络的 DNS 服务器地址；取不到时返回空数组。
     */
    public static String[] getServers() {
        List<String> servers = new ArrayList<>();
        Context context = AppActivityTracker.getApplication();
        if (context != null) {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            Network network = manager == null ? null : manager.getActiveNetwork();
            LinkProperties properties = network == null ? null : manager.getLinkProperties(network);
            if (properties != null) {
                for (InetAddress address : properties.getDnsServers()) {
                    servers.add(address.getHostAddress());
                }
            }
        }
        return servers.toArray(new String[0]);
    }
}
