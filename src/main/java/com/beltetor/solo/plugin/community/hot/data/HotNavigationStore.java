/*
 * Keeps a map from navigation id to last visit time as fastjson text in default preferences under
 * HOT_NAVIGATION; recordVisit rewrites the whole map, and CommunityHotFragment posts loadVisits as
 * its request body.
 */
package com.beltetor.solo.plugin.community.hot.data;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.utils.AppPreferences;

import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class HotNavigationStore {

    public static void recordVisit(Integer navigationId) {
        Map<String, Object> visits = loadVisits();
        // A repeat visit to the same id overwrites its earlier time.
        visits.put(String.valueOf(navigationId), new Date());
        AppPreferences.setDefaultString("HOT_NAVIGATION", JSONObject.toJSONString(visits));
    }

    public static Map<String, Object> loadVisits() {
        Map<String, Object> visits = JSONObject.<String, Object>parseObject(AppPreferences.getDefaultStringSync("HOT_NAVIGATION", ""));
        // When nothing usable is stored and parsing yields null, a new empty HashMap is returned
        // instead.
        return visits == null ? new HashMap<String, Object>() : visits;
    }
}
