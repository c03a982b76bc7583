package com.beltetor.solo.launch;

import com.beltetor.solo.host.delegate.HostDataProvider;
import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Locale, platform and formatting facts for plugins.
 */
public class ForumConfigProvider implements HostDataProvider {

    /**
     * Platform id the server gives Android clients.
     */
    public static final int PLATFORM_ANDROID = 1;

    /**
     * Modes: the server environment the app talks to.
     */
    public static final int MODE_ONLINE = 0;
    public static final int MODE_PREVIEW = 1;
    public static final int MODE_STABLE = 2;

    private static final String[] DATE_PATTERNS = {"yyyy-MM-dd", "MM-dd", "yyyy年MM月dd日", "MM月dd日"};
    private static final String[] TIME_PATTERNS = {"HH:mm", "HH:mm:ss", "yyyy-MM-dd HH:mm", "MM-dd HH:mm"};

    @Override
    public String[] getLanguages() {
        Locale locale = Locale.getDefault();
        return new String[]{locale.toString(), locale.getLanguage()};
    }

    @Override
    public int getPlatformId() {
        return PLATFORM_ANDROID;
    }

    @Override
    public int getMode() {
        if (EnvironmentUtils.isStableEnv()) {
            return MODE_STABLE;
        }
        if (EnvironmentUtils.ENV_PREVIEW.equals(EnvironmentUtils.getServerEnv())) {
            return MODE_PREVIEW;
        }
        return MODE_ONLINE;
    }

    /**
     * pattern indexes DATE_PATTERNS; an unknown index uses the first pattern.
     */
    @Override
    public String formatDate(long timestamp, int pattern) {
        return format(timestamp, DATE_PATTERNS, pattern);
    }

    /**
     * pattern indexes TIME_PATTERNS; an unknown index uses the first pattern.
     */
    @Override
    public String formatTime(long timestamp, int pattern) {
        return format(timestamp, TIME_PATTERNS, pattern);
    }

    private static String format(long timestamp, String[] patterns, int pattern) {
        String format = pattern >= 0 && pattern < patterns.length ? patterns[pattern] : patterns[0];
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(timestamp));
    }
}
