package com.beltetor.solo.launch;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.host.delegate.HostNavigator;

/**
 * Navigation facts for plugins. An activity counts as the home when it is the root of the app's
 * task; a tab counts as shown when the home's page pager shows that index. The login page is
 * reached through the route getSplashUrl returns.
 */
public class LoginGuard implements HostNavigator {

    public static final String LOGIN_ROUTE = "/user/main_login";

    @Override
    public boolean isActivityAllowed(Activity activity) {
        return activity != null && !activity.isFinishing() && activity.isTaskRoot();
    }

    @Override
    public String getSplashUrl() {
        return LOGIN_ROUTE;
    }

    @Override
    public boolean isTabAllowed(Activity context, int index) {
        if (context == null) {
            return false;
        }
        ViewPager pager = findPager(context.findViewById(android.R.id.content));
        return pager != null && pager.getCurrentItem() == index;
    }

    /**
     * True while a login page is in front, which then handles the back key itself.
     */
    @Override
    public boolean isHandlingBack() {
        Class top = AppActivityTracker.getLastActivityClass();
        return top != null && top.getSimpleName().contains("Login");
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager pager = findPager(group.getChildAt(i));
                if (pager != null) {
                    return pager;
                }
            }
        }
        return null;
    }
}
