/*
 * When a user is logged in, refreshes the current user's profile and fetches the unread message
 * count; when logged out, it does nothing. Both calls are started from this run method.
 */
package com.beltetor.solo.launcher.init.task;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.manager.MessageManager;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.musicalpreference.MusicalPreferencesHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 登录状态下刷新用户资料和未读消息数
 */
public class PreferencesSyncTask implements Runnable {
    public void run() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserApi.getInstance().refreshCurrentUserProfile(true);
            MessageManager.getInstance().fetchUnReadCount(AppActivityTracker.getApplication());

        }
    }

    /**
     * Returns a list holding the favorite instrument if MusicalPreferencesHelper has one, or an
     * empty list otherwise. The getter is called twice.
     */
    private List<MusicalPreferencesBaseResponse> getMusicalPreferences() {
        List<MusicalPreferencesBaseResponse> list = new ArrayList<>();
        if (MusicalPreferencesHelper.getFavoriteInstrument() != null) {
            list.add(MusicalPreferencesHelper.getFavoriteInstrument());
        }
        return list;
    }
}
