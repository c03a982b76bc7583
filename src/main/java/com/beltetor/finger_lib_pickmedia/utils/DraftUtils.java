package com.beltetor.finger_lib_pickmedia.utils;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.alibaba.fastjson.JSON;
import com.beltetor.finger_lib_pickmedia.event.DraftEvent;
import com.beltetor.library.AppActivityTracker;
import com.beltetor.media.globle.Draft;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import de.greenrobot.event.EventBus;

/**
 * 作品草稿：保存在默认 SharedPreferences 的 "draft" 列表里（与草稿箱同一份）
 */
public class DraftUtils {
    private static final String KEY_DRAFT = "draft";

    /**
     * Stores the draft, replacing a stored draft with the same opus id.
     */
    public static synchronized void saveDraft(Draft draft) {
        if (draft == null) {
            return;
        }
        draft.setFromDraft(true);
        draft.setGmtCreate(new Date());
        List<Draft> drafts = getDrafts();
        Iterator<Draft> it = drafts.iterator();
        while (it.hasNext()) {
            Draft stored = it.next();
            if (stored.getOpusId() != null && stored.getOpusId().equals(draft.getOpusId())) {
                it.remove();
            }
        }
        drafts.add(draft);
        prefs().edit().putString(KEY_DRAFT, JSON.toJSONString(drafts)).apply();
    }

    /**
     * Tells the open screens that the draft was saved.
     */
    public static void syncDraft(Draft draft) {
        if (draft == null) {
            return;
        }
        EventBus.getDefault().post(new DraftEvent(draft, DraftEvent.TYPE_SAVED));
    }

    /**
     * The stored drafts; empty when none are stored or the stored value can't be read.
     */
    public static synchronized List<Draft> getDrafts() {
        String json = prefs().getString(KEY_DRAFT, null);
        List<Draft> drafts = new ArrayList<>();
        if (json != null && json.length() > 0) {
            try {
                List<Draft> parsed = JSON.parseArray(json, Draft.class);
                if (parsed != null) {
                    drafts.addAll(parsed);
                }
            } catch (RuntimeException e) {
                // An unreadable list is replaced by the next save.
            }
        }
        return drafts;
    }

    private static SharedPreferences prefs() {
        return PreferenceManager.getDefaultSharedPreferences(AppActivityTracker.getApplication());
    }
}
