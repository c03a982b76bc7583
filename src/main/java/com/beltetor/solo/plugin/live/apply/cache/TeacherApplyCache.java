/*
 * Keeps one teacher-application draft in memory and persists it as JSON under a single
 * SharedPreferences key, through a lazily created shared instance. loadPreferences must run before
 * getModel reads storage; until then getModel returns a new empty model on each call without
 * caching it. setModel caches and writes the model, and clearModel drops the cache and wipes the
 * file.
 */
package com.beltetor.solo.plugin.live.apply.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.StringUtils2;
import com.beltetor.solo.live.models.model.CreateTeacherModel;

/**
 * 暂存老师认证申请
 *
 */
public class TeacherApplyCache {
    private static volatile TeacherApplyCache instance;
    private final String prefsKey = "TeacherApply";
    private SharedPreferences preferences;
    private CreateTeacherModel model;

    public TeacherApplyCache() {

    }

    /**
     * Double-checked locking: the volatile field makes the published instance visible to other
     * threads.
     */
    public static TeacherApplyCache getInstance() {
        if (instance == null) {
            synchronized (TeacherApplyCache.class) {
                if (instance == null) {
                    instance = new TeacherApplyCache();
                }
            }
        }
        return instance;
    }

    public void loadPreferences() {
        preferences = AppActivityTracker.getApplication().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
    }

    public synchronized CreateTeacherModel getModel() {
        if (preferences == null) {
            return new CreateTeacherModel();
        }
        if (model == null) {
            // Read only once; later calls return the same cached object until setModel or
            // clearModel replaces it.
            String json = preferences.getString(prefsKey, null);
            if (StringUtils2.isNotEmpty(json)) {
                model = JSON.parseObject(json, CreateTeacherModel.class);
            } else {
                model = new CreateTeacherModel();
            }
        }
        return model;
    }

    private synchronized void persistModel(CreateTeacherModel model) {
        if (preferences == null) {
            preferences = AppActivityTracker.getApplication().getSharedPreferences(prefsKey, Context.MODE_PRIVATE);
        }
        // apply() commits to memory at once and writes to disk asynchronously.
        preferences.edit().putString(prefsKey, JSON.toJSONString(model)).apply();
    }

    public void setModel(CreateTeacherModel model) {
        this.model = model;
        persistModel(model);
    }

    public void clearModel() {
        model = null;
        preferences.edit().clear().apply();
    }
}
