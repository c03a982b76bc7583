/*
 * Host checks for allowed activities and tabs, plus the splash URL and back handling, all
 * forwarded by HostManager.
 */
package com.beltetor.solo.host.delegate;

import android.app.Activity;

public interface HostNavigator {

    boolean isActivityAllowed(Activity activity);

    String getSplashUrl();

    boolean isTabAllowed(Activity context, int index);

    boolean isHandlingBack();
}
