package com.beltetor.solo.weex.extend.module;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXModuleAnno;
import com.beltetor.library.analytics.SensorsAnalyzer;
import com.beltetor.library.util.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 神策埋点提供桥接
 */
public class AnalyseModule extends WXModule {
    @WXModuleAnno(runOnUIThread = false)
    public void sendEvent(String analyseName, String jsonString) throws JSONException {
        // Logged before parsing, so malformed input still appears in the log.
        Logger2.log("TAG_SHENCE", "weex埋点   analyseName : " + analyseName + " jsonString : " + jsonString);
        // jsonString must be JSON object text. Otherwise the JSONException propagates and track
        // is not called.
        SensorsAnalyzer.track(analyseName, new JSONObject(jsonString));
    }
}
