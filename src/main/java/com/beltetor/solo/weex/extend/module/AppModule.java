/*
 * Weex bridge module that gives pages app-level services. changeTab routes to the main screen at a
 * given tab index and reports the outcome through the page's callback. getAppInfo returns a string
 * map of device, network, user-agent and app-version details that is built on each call. Both
 * methods run off the UI thread.
 */
package com.beltetor.solo.weex.extend.module;

import android.text.TextUtils;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavCallback;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.NetworkUtils;
import com.beltetor.solo.host.delegate.HostManager;
import com.beltetor.solo.net.UserAgent;
import com.beltetor.solo.router.Router;

import java.util.HashMap;
import java.util.Map;

/**
 * app信息相关桥接
 */
public class AppModule extends WXModule {
    @WXModuleAnno(runOnUIThread = false)
    public void changeTab(Map param, final JSCallback callback) {
        if (param != null && param.containsKey("index")) {
            // The value is cast to String, so the page must send the index as a string such as
            // "2", not as a number.
            String naviIndex = (String) param.get("index");
            if (!TextUtils.isEmpty(naviIndex)) {
                // A non-numeric string such as "abc" makes Integer.valueOf throw before any
                // navigation happens.
                int index = Integer.valueOf(naviIndex);
                // A null context is passed to navigation; the outcome is reported only through the
                // NavCallback.
                Router.buildPostcard("/app/main").withInt("index", index).navigation(null, new NavCallback() {
                    @Override
                    public void onArrival(Postcard postcard) {
                        if (callback != null) {
                            Map<String, String> result = new HashMap<>();
                            // A status of "0" tells the page the route was found and opened.
                            result.put("status", "0");
                            callback.invoke(result);
                        }
                    }

                    @Override
                    public void onLost(Postcard ppostcard) {
                        super.onLost(ppostcard);
                        if (callback != null) {
                            Map<String, String> result = new HashMap<>();
                            // A status of "999" with msg "not found" tells the page no route
                            // matched "/app/main".
                            result.put("status", "999");
                            result.put("msg", "not found");
                            callback.invoke(result);
                        }
                    }
                });
            }
        }


    }

    @WXModuleAnno(runOnUIThread = false)
    public Map<String, String> getAppInfo() {
        Map<String, String> appKeys = new HashMap<>();
        appKeys.put("DID", DeviceUtils.getDeviceId(AppActivityTracker.getApplication()));
        // The device user agent and the app's own user agent are joined with no separator.
        appKeys.put("User-Agent", DeviceUtils.getUserAgent() + UserAgent.getUserAgent());
        appKeys.put("carrier", DeviceUtils.getDefaultValue());
        appKeys.put("model", DeviceUtils.getModelWithCpu());
        appKeys.put("network", String.valueOf(NetworkUtils.getNetworkType(AppActivityTracker.getApplication())));
        String deviceId = DeviceUtils.getAndroidId();
        // When the Android id is empty, the literal "unkonw" is sent so the key always has a
        // value.
        appKeys.put("openUdid", TextUtils.isEmpty(deviceId) ? "unkonw" : deviceId);
        appKeys.put("source", HostManager.getInstance().getAppName());
        appKeys.put("version", DeviceUtils.getVersionName());
        return appKeys;
    }
}
