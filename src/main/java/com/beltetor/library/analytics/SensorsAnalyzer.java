/*
 * Sends the app's analytics callbacks to the Sensors Data SDK. init configures the SDK's shared
 * instance with the server URL and debug mode, enables auto-track except click and screen-view
 * events, registers common properties and sends an install event that carries the channel. onEvent
 * turns a TrackEvent plus alternating key/value arguments into a JSON object, renaming keys
 * through TrackConstants.keyNameMap and dropping ids listed in TrackConstants.eventIds. The static
 * enabled flag, cleared by init when the URL or mode is empty, makes the guarded methods return at
 * once. init must run before any instance method that calls sensorsApi.
 */
package com.beltetor.library.analytics;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.beltetor.library.util.DeviceUtils;
import com.beltetor.library.util.Logger2;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策分析
 */
public class SensorsAnalyzer extends AnalyticsListener {

    /**
     * Property key that onPageChanged uses for the page path on pagePathEvent; it has no entry in
     * keyNameMap, so it is sent as "P_NAME".
     */
    public static final String PAGE_NAME_KEY = "P_NAME";
    /**
     * Shared by every instance and used only by onPageChanged to report page paths.
     */
    public static TrackEvent pagePathEvent = new TrackEvent("e_page_track", "页面路径打点");
    /**
     * Static, so one init call with an empty URL or mode turns tracking off for all instances;
     * nothing shown sets it back to true.
     */
    private static boolean enabled = true;//是否shence可用
    /**
     * Stays null until init passes its checks and assigns the SDK instance.
     */
    private SensorsDataAPI sensorsApi; // 相关api

    /**
     * Sent as the app_source common property; a null value falls back to "finger" in
     * registerSuperProperties.
     */
    private String source;

    public SensorsAnalyzer() {

    }

    /**
     * 公共属性 app_source 的值
     */
    public SensorsAnalyzer(String source) {
        this.source = source;
    }

    /**
     * Goes through SensorsDataAPI.sharedInstance() instead of sensorsApi, so it needs no
     * SensorsAnalyzer object and is guarded only by the static flag.
     */
    public static void showWebView(WebView webView, boolean isSupportJellyBean, JSONObject isGetDataFromCity) {
        if (!enabled) {
            return;
        }
        SensorsDataAPI.sharedInstance().showUpWebView(webView, isSupportJellyBean, isGetDataFromCity);
    }

    /**
     * Static shortcut that passes the JSON properties straight to the SDK without the old-id
     * filter or key renaming that onEvent applies.
     */
    public static void track(String event, JSONObject jsonObject) {
        if (!enabled) {
            return;
        }
        SensorsDataAPI.sharedInstance().track(event, jsonObject);
    }

    @Override
    protected void onJsonEvent(Context context, String userId, JSONObject params) {
        if (!enabled) {
            return;
        }
        try {
            sensorsApi.login(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onJsonPageEvent(Context context, String userId, JSONObject params) {
        if (!enabled) {
            return;
        }
        try {
            sensorsApi.login(userId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onInit(Context context) {
        if (!enabled) {
            return;
        }
        // 登出
        try {
            sensorsApi.logout();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 地址或模式为空时神策不可用
     *
     * @param application
     * @param isDebug
     */
    public void init(Application application, boolean isDebug, String sensorsDataUrl, String shenceMode) {
        /** 初始化api */

        if (TextUtils.isEmpty(sensorsDataUrl) || TextUtils.isEmpty(shenceMode)) {
            // shenceMode is only checked for emptiness here; it is not passed to the SDK.
            Logger2.error("TAG_SHENCE", "ShenceAnalyzer->init 神策地址为空，不可用");
            enabled = false;
        }

        // Also returns when an earlier init on any instance has already cleared the static flag.
        if (!enabled) {
            return;
        }

        // isDebug picks DEBUG_AND_TRACK, which still reports events; otherwise DEBUG_OFF is used.
        sensorsApi = SensorsDataAPI.sharedInstance(application, sensorsDataUrl, isDebug ? SensorsDataAPI.DebugMode.DEBUG_AND_TRACK : SensorsDataAPI.DebugMode.DEBUG_OFF);

        // 开启 AutoTrack
        sensorsApi.enableAutoTrack();
        // Must follow the assignment above, because registerSuperProperties calls sensorsApi.
        registerSuperProperties();
        //忽略某一个或者某几个 AutoTrack 事件类型
        sensorsApi.ignoreAutoTrackEventType(Arrays.asList(SensorsDataAPI.AutoTrackEventType.APP_CLICK,
                SensorsDataAPI.AutoTrackEventType.APP_VIEW_SCREEN));

        // 初始化成功后，发送一条自定义渠道属性。
        JSONObject os = new JSONObject();
        // When the channel contains "sensor-channel", os stays empty and the install event is sent
        // with no $utm_source.
        if (!DeviceUtils.parseChannel(false).contains("sensor-channel")) {
            try {
                os.put("$utm_source", DeviceUtils.parseChannel(false));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Sent on every init that passes the checks.
        sensorsApi.trackInstallation("AppInstall", os);


    }

    private void registerSuperProperties() {
        // 注册公共属性
        JSONObject superProperties = new JSONObject();
        try {
            // With new SensorsAnalyzer(), app_source is "finger". With new SensorsAnalyzer("x"),
            // it is "x".
            superProperties.put("app_source", source != null ? source : "finger");
            superProperties.put("PLATFORM_TYPE", "Android");
            sensorsApi.registerSuperProperties(superProperties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public SensorsDataAPI getSensorsApi() {
        return sensorsApi;
    }

    @Override
    protected void onEvent(Context context, TrackEvent keyId, Object... paramKeyAndValue) {
        // 老点不统计
        try {
            // Old ids are dropped before any other check, so they are never sent, even with a
            // valid context.
            if (TrackConstants.eventIds.contains(keyId.getId())) {
                Logger2.debug("TAG_SHENCE", "ShenceAnalyzer->sendEvent 老点过滤掉" + keyId.getName());
                return;
            }
            // A missing context or application context drops the event without logging it.
            if (context == null || context.getApplicationContext() == null) {
                return;
            }
            if (paramKeyAndValue == null || paramKeyAndValue.length == 0) {
                sensorsApi.track(keyId.getId());
                Logger2.debug("TAG_SHENCE", "ShenceAnalyzer->sendEvent event:key == " + keyId.getId() + " 没有参数");
            } else {
                // For example, ("类型", "A", "x") has length 3 and throws. The catch below logs the
                // error, and nothing is sent.
                if (paramKeyAndValue.length % 2 == 1) {
                    throw new RuntimeException("paramKeyAndValue size error!!!");
                }
                JSONObject jsonObject = new JSONObject();
                // Gives the same result as one pass of the loop below.
                if (paramKeyAndValue.length == 2) {
                    putParam(jsonObject, paramKeyAndValue[0], paramKeyAndValue[1]);
                } else {
                    // Pairs elements (0,1), (2,3), and so on. With length 4, i runs 0 and 1; at i
                    // = 2, 5 < 4 fails and the loop stops.
                    for (int i = 0; (i * 2) + 1 < paramKeyAndValue.length; i++) {
                        putParam(jsonObject, paramKeyAndValue[i * 2], paramKeyAndValue[(i * 2) + 1]);
                    }
                }
                // Keys have already been renamed by putParam, so the SDK receives the mapped field
                // names.
                sensorsApi.track(keyId.getId(), jsonObject);
                Logger2.debug("TAG_SHENCE", "ShenceAnalyzer->sendEvent event:params == " + keyId.getName() + " , " + Arrays.toString(paramKeyAndValue));
            }
        } catch (Exception e) {
            Logger2.error("TAG_SHENCE", "ShenceAnalyzer->sendEvent " + e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void onPageChanged(String pagePath, Context context, boolean fromBottomAction) {
        if (!enabled) {
            return;
        }
        /**打点页面路径*/
        if (fromBottomAction) {
            // Only page changes from a bottom action are tracked. Empty paths and paths that begin
            // with "com.beltetor" are skipped.
            if (TextUtils.isEmpty(pagePath) || pagePath.startsWith("com.beltetor")) {
                // Empty paths and paths starting with "com.beltetor" are logged and skipped, even
                // when they come from a bottom action.
                Logger2.debug("TAG_SHENCE", "ShenceAnalyzer->sendPagePath 页面" + pagePath + "没有命名，不统计");
                return;
            }
            Logger2.debug("TAG_SHENCE", "ShenceAnalyzer->sendPagePath " + pagePath);
            // Routed through onEvent, so it gets the same context check and sends {"P_NAME":
            // pagePath} under e_page_track.
            onEvent(context, pagePathEvent, PAGE_NAME_KEY, pagePath);
        }
    }

    @Override
    protected void onStart(Context context) {
        if (!enabled) {
            return;
        }
    }

    @Override
    protected void onStop(Context context) {
        if (!enabled) {
            return;
        }
    }


    /**
     * Looks up String.valueOf(key), so any object key works. For example, "类型" becomes
     * "OTHER_TYPE". If the same key appears twice in one event, the later put replaces the earlier
     * value.
     */
    private void putParam(JSONObject jsonObject, Object key, Object param) {
        try {
            // 中文参数名换成上报字段名，没有映射时原样使用
            String keyName = TrackConstants.keyNameMap.get(String.valueOf(key));
            jsonObject.put(keyName == null ? String.valueOf(key) : keyName, param);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
