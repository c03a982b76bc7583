/*
 * Decides which instrument category counts as current and keeps two related flags. A logged-in
 * user's first profile tag takes precedence for the id, name and VIP status. Without one, the
 * favorite saved through MusicalPreferencesHelper is used. saveCategory saves the choice locally
 * and clears the not-report flag. When logged in, it also replaces and submits the profile tag. It
 * then posts a SelectCategoryEvent. The not-report and force-choose flags are kept in
 * AppPreferences under fixed keys.
 */
package com.beltetor.solo.vip;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.library.util.Logger2;
import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;
import com.beltetor.solo.dto.UserProfile;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.musicalpreference.MusicalPreferencesHelper;

import java.util.List;

public class CategoryPreferences {
    private static final String LOG_TAG = "SelectCategoryHunter";
    private static final String CHOOSE_NOT_REPORT_KEY = "CHOOSE_INSTRUMENT_NOT_REPORT";
    private static final String FORCE_CHOOSE_INSTRUMENT_KEY = "KEY_FORCE_CHOOSE_INSTRUMENT";

    public static long getCategoryId() {
        return getCategoryId(1);
    }

    /**
     * When a profile tag exists, categoryType is ignored and only reaches the local lookup. For
     * example, getCategoryId(2) for a logged-in user with tags returns the tag's id.
     */
    public static long getCategoryId(int categoryType) {
        if (getUserTag() != null) {
            Logger2.d(LOG_TAG, "获取UserTag中的categoryId : " + getUserTag().getCategoryId());
            return getUserTag().getCategoryId();
        } else {
            Logger2.d(LOG_TAG, "获取本地中的categoryId : " + getLocalCategoryId(categoryType));
            return getLocalCategoryId(categoryType);
        }
    }

    public static long getLocalCategoryId() {
        return getLocalCategoryId(1);
    }

    public static long getLocalCategoryId(int categoryType) {
        return MusicalPreferencesHelper.getCategoryIdOrDefault(categoryType);
    }

    public static String getCategoryName() {
        if (getUserTag() != null) {
            return getUserTag().getName();
        } else {
            return MusicalPreferencesHelper.getFavoriteInstrumentName();
        }
    }

    /**
     * Returns false when there is neither a profile tag nor a saved favorite.
     */
    public static boolean isVip() {
        if (getUserTag() != null) {
            return getUserTag().getVip();
        } else {
            if (MusicalPreferencesHelper.getFavoriteInstrument() != null) {
                return MusicalPreferencesHelper.getFavoriteInstrument().getVip();
            } else {
                return false;
            }
        }
    }

    /**
     * The local save, flag change and event run whether or not the user is logged in. The event is
     * posted last, so listeners see the stores already updated.
     */
    public static void saveCategory(MusicalPreferencesBaseResponse data) {
        MusicalPreferencesHelper.saveFavoriteInstrument(data);

        enableChooseReport();

        if (UserSession.getInstance().isLoggedIn()) {
            setUserTag(data);

            MusicalPreferencesHelper.submitFavoriteInstrument(data);
        }

        EventBusUtils.post(new SelectCategoryEvent(data));
    }

    /**
     * Returns null when logged out, when there is no profile, or when its tag list is empty;
     * otherwise returns the element at index 0 only.
     */
    public static MusicalPreferencesBaseResponse getUserTag() {
        if (UserSession.getInstance().isLoggedIn()) {
            UserProfile profile = UserSession.getInstance().getProfile();
            if (profile != null) {
                List<MusicalPreferencesBaseResponse> userTags = profile.getUserTags();
                if (CollectionUtils.isNotEmpty(userTags)) {
                    return userTags.get(0);
                }
            }
        }
        return null;
    }

    /**
     * Replaces only an existing first tag in place. An empty or missing list is left unchanged, so
     * a user with no tags gets none added here.
     */
    public static void setUserTag(MusicalPreferencesBaseResponse data) {
        if (UserSession.getInstance().isLoggedIn()) {
            UserProfile profile = UserSession.getInstance().getProfile();
            if (profile != null) {
                List<MusicalPreferencesBaseResponse> userTags = profile.getUserTags();
                if (CollectionUtils.isNotEmpty(userTags)) {
                    userTags.set(0, data);
                }
            }
        }
    }

    /**
     * 是否不报告
     */
    public static boolean isNotReportChoose() {
        // An unset key counts as true, so reporting stays off until enableChooseReport or
        // saveCategory writes false.
        return AppPreferences.getDefaultBoolean(CHOOSE_NOT_REPORT_KEY, true);
    }

    /**
     * 是否强制选择
     */
    public static boolean isForceChoose() {
        return AppPreferences.getDefaultBoolean(FORCE_CHOOSE_INSTRUMENT_KEY, false);
    }

    public static void setForceChoose(boolean forceChoose) {
        AppPreferences.setDefaultBoolean(FORCE_CHOOSE_INSTRUMENT_KEY, forceChoose);
    }

    /**
     * 允许报告
     */
    public static void enableChooseReport() {
        setChooseNotReport(false);
    }

    /**
     * 不允许报告
     */
    public static void disableChooseReport() {
        setChooseNotReport(true);
    }

    /**
     * 设置是否报告
     * @param chooseNotReport true表示不报告，false表示报告
     */
    private static void setChooseNotReport(boolean chooseNotReport) {
        AppPreferences.setDefaultBoolean(CHOOSE_NOT_REPORT_KEY, chooseNotReport);
    }
}
