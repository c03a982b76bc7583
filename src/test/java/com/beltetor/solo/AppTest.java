package com.beltetor.solo;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.launcher.SplashActivity;
import com.beltetor.solo.launcher.init.AppInitializer;
import com.beltetor.solo.view.base.UserSession;
import com.beltetor.solo.view.welcome.AppStatusManager;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.concurrent.Callable;

import server.LocalServer;

/**
 * Base of the app's tests: the app runs under Robolectric against the server stand-in, which is
 * started once for the JVM (the app's server host and signing secret are settings pointed at it)
 * and emptied before each test.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    private static LocalServer server;

    protected static synchronized LocalServer server() {
        if (server == null) {
            try {
                server = new LocalServer().start();
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            System.setProperty("solo.server", server.url());
            System.setProperty("solo.sign.secret", "local-server-secret");
        }
        return server;
    }

    @BeforeClass
    public static void startServer() {
        server();
    }

    @Before
    public void resetServer() {
        // A test with a @Config of its own runs in another sandbox with its own server, and the
        // setting is the JVM's: point it (and the app's hosts) back at this sandbox's server.
        System.setProperty("solo.server", server().url());
        com.beltetor.finger_lib_common_base.config.EnvConfigInitializer.init();
        server().reset();
        UserSession.getInstance().logout();
        // Each test has a new Application; the router keeps starting screens from the current one.
        ARouter.init(app());
        // What the launcher does on every start, after the Application: the libraries (HTTP, images).
        AppInitializer.initLibrary(app());
        // The tap guard keeps its last tap time in a static field, which outlives each test's clock.
        org.robolectric.util.ReflectionHelpers.setStaticField(com.beltetor.library.util.ClickUtil.class, "lastClickTime", 0L);
        // The app's preferences are bound to the Application when their class loads; each test has a new one.
        android.content.SharedPreferences prefs = android.preference.PreferenceManager.getDefaultSharedPreferences(app());
        org.robolectric.util.ReflectionHelpers.setStaticField(com.beltetor.solo.utils.AppPreferences.class, "defaultPrefs", prefs);
        org.robolectric.util.ReflectionHelpers.setStaticField(com.beltetor.solo.utils.AppPreferences.class, "defaultEditor", prefs.edit());
        com.beltetor.solo.utils.AppPreferences.userPrefs = app().getSharedPreferences("finger_solo_user_relate", android.content.Context.MODE_PRIVATE);
        com.beltetor.solo.utils.AppPreferences.userEditor = com.beltetor.solo.utils.AppPreferences.userPrefs.edit();
        // The event bus is static: screens of earlier tests stay subscribed (and sticky events stay) unless it starts anew.
        org.robolectric.util.ReflectionHelpers.setStaticField(de.greenrobot.event.EventBus.class, "defaultInstance", null);
        // The posts to upload are kept in a static list too: one an earlier test left unpublished would go up before this test's.
        com.beltetor.solo.utils.PostLocalStorage.postInfoList = new java.util.ArrayList<>();
        // So is the user's yes to playing videos over mobile data (WatchedRecord): a new process asks again.
        com.beltetor.media.storage.WatchedRecord.getInstance().clear();
        // And the location helper, whose client reads the location service of the application it was made in.
        com.beltetor.solo.utils.LocationHelper.instance = null;
        // Each test is a fresh process: the app has not been through its launcher (startApp()).
        AppStatusManager.getInstance().setStatus(AppStatusManager.STATUS_NONE);
    }

    /**
     * The app's start as a first-time user makes it: the launcher, the storage permission granted
     * and the terms agreed to, until the launcher hands over to the home. The screens it started
     * (the home, the login screen) are passed over: the test opens its own.
     */
    protected static void startApp() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.tv_confirm_agreement).performClick();
        waitUntil("the launcher hands over to the home", splash::isFinishing);
        pump();
        Shadows.shadowOf(app()).clearNextStartedActivities();
    }

    /** A new user on the server, signed in on the app through its own session. Returns its id. */
    protected static long login(String nick) {
        long userId = server().users.create(nick);
        OAuthUserResponse answer = JSON.parseObject(server().users.signIn(userId).toJSONString(), OAuthUserResponse.class);
        UserSession.getInstance().saveAuthResponse(answer);
        return userId;
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Runs the main looper while background work (HTTP calls, executors) finishes. */
    protected static void pump() {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            sleep(15);
        }
        ShadowLooper.idleMainLooper();
    }

    /** Pumps until the condition holds; fails after five seconds. */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
            } catch (Exception e) {
                throw new AssertionError(what, e);
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            sleep(15);
        }
    }

    private static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        pump();
        return activity;
    }

    /** The next screen the app started, or null. */
    protected static Intent nextStarted() {
        return Shadows.shadowOf(app()).getNextStartedActivity();
    }

    /** Starts the screen an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static Activity follow(Intent intent) {
        try {
            return launch((Class<Activity>) Class.forName(intent.getComponent().getClassName()), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The visible text of a screen, one line per text view. */
    protected static String text(Activity activity) {
        return visibleText(activity.getWindow().getDecorView());
    }

    /** The visible text under a view, one line per text view. */
    public static String visibleText(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    /** Scrolls the shown lists under the view down one step, as a user's swipe does. */
    protected static void scrollLists(View view) {
        if (view.isShown() && view instanceof android.support.v7.widget.RecyclerView) {
            view.scrollBy(0, 300);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollLists(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
