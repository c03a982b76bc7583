package com.beltetor.solo.plugin.community;

import com.beltetor.solo.AppTest;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;

import java.lang.reflect.Field;


/** Base of the community tests: each test starts as a freshly started app would. */
public abstract class FeedTest extends AppTest {
    @Before
    public void freshApp() {
        // Screens opened here come after the app's start from its launcher.
        startApp();
        if (System.getProperty("feed.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
    }

    /** Signs an existing user in again, through the app's own session. */
    protected static void signIn(long userId) {
        com.beltetor.solo.dto.OAuthUserResponse answer = com.alibaba.fastjson.JSON.parseObject(
                server().users.signIn(userId).toJSONString(), com.beltetor.solo.dto.OAuthUserResponse.class);
        com.beltetor.solo.view.base.UserSession.getInstance().saveAuthResponse(answer);
    }

    /** Opens the home, taps its community tab and answers that tab's view (the hot list loaded). */
    protected View openCommunity() {
        Activity home = launch(com.beltetor.solo.index.index.IndexPageActivity.class);
        FeedSupport.tap(home, "社区");
        pump();
        for (android.support.v4.app.Fragment fragment : ((android.support.v4.app.FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof com.beltetor.solo.community.view.FingerCommunityFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("the home has no community tab");
    }

    /** Pulls the shown list down to refresh it, as a user's swipe would. */
    protected static void pullToRefresh(View root) {
        android.support.v4.widget.SwipeRefreshLayout layout = findShown(root, android.support.v4.widget.SwipeRefreshLayout.class);
        try {
            Field listener = android.support.v4.widget.SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            layout.setRefreshing(true);
            ((android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        pump();
    }

    private static <T extends View> T findShown(View view, Class<T> type) {
        if (type.isInstance(view) && view.isShown()) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = findShown(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Scrolls every list on the screen to its end, as a user does to load more. */
    protected static void scrollToEnd(Activity activity) {
        scroll(activity.getWindow().getDecorView());
        pump();
    }

    private static void scroll(View view) {
        if (view instanceof RecyclerView && view.isShown()) {
            view.scrollBy(0, 100000);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scroll(((ViewGroup) view).getChildAt(i));
            }
        }
    }



    /** What the latest toast says (plain or the app's own toast view), or null. */
    protected static String toast() {
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.widget.Toast latest = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (latest == null) {
            return null;
        }
        String plain = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return plain != null ? plain : visibleText(latest.getView()).trim();
    }

    /** Where a text stands on screen (its line in text()), or -1. */
    protected static int line(Activity activity, String text) {
        return line(activity.getWindow().getDecorView(), text);
    }

    /** Where a text stands in part of a screen (its line in visibleText()), or -1. */
    protected static int line(View view, String text) {
        return java.util.Arrays.asList(visibleText(view).split("\n")).indexOf(text);
    }
}
