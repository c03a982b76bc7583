/*
 * Keeps one A/B config per user as JSON in a private SharedPreferences file, plus a shared visitor
 * entry. saveConfig and loadConfig map the user id to a key the same way: id 0 when saving, or a
 * null or empty string when loading, selects VISITOR_DATA.
 */
package com.beltetor.solo.ab;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.ab.dto.ABTestConfig;

public class ABTestStorage {
    private static ABTestStorage instance;
    private static final String PREF_NAME = "AB_TEST_CONFIG_STORAGE_PREF";
    private static final String VISITOR_KEY = "VISITOR_DATA";
    private static SharedPreferences preferences;

    public static ABTestStorage getInstance(Context context) {
        synchronized (ABTestStorage.class) {
            if (instance == null) {
                synchronized (ABTestStorage.class) {
                    instance = new ABTestStorage(context);
                }

            }
        }

        return instance;
    }

    private ABTestStorage(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void saveConfig(long userId, ABTestConfig abTestConfig) {
        SharedPreferences.Editor editor = preferences.edit();
        // E.g. saveConfig(42, c) writes key "42", which loadConfig("42") reads back; apply updates
        // memory at once and writes to disk in the background.
        String key = userId == 0L ? VISITOR_KEY : String.valueOf(userId);
        editor.putString(key, JSON.toJSONString(abTestConfig));
        editor.apply();
    }

    public ABTestConfig loadConfig(String userId) {
        String key = TextUtils.isEmpty(userId) ? VISITOR_KEY : userId;
        String json = preferences.getString(key, "");
        if (TextUtils.isEmpty(json)) {
            // With no stored entry, the result is an empty config whose fields are null.
            return new ABTestConfig();
        }
        return JSON.parseObject(json, ABTestConfig.class);
    }
}
