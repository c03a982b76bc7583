package com.beltetor.solo.analyze.common;

import android.content.Context;

import com.beltetor.library.analytics.AnalyticsManager;

/**
 * Remembers from which page the next page was opened; the next page takes it with
 * AnalyticsManager.takeParam(KEY_FROM_PAGE, true) for its page event.
 */
public class AnalyzeHelper {

    public static final String KEY_FROM_PAGE = "fromPage";

    private static AnalyzeHelper instance;

    public static synchronized AnalyzeHelper getInstance() {
        if (instance == null) {
            instance = new AnalyzeHelper();
        }
        return instance;
    }

    private AnalyzeHelper() {
    }

    /**
     * fromPage may be null: the source is then unknown and nothing is stored.
     */
    public void reportFromPage(Context context, String fromPage) {
        if (fromPage != null) {
            AnalyticsManager.putParam(KEY_FROM_PAGE, fromPage);
        }
    }
}
