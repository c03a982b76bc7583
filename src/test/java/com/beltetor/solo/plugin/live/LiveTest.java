package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.AppTest;

import server.LiveApi;

/** Base of the live part's tests: the live backend and waiting for what a screen shows. */
public abstract class LiveTest extends AppTest {
    private static int testsRun;

    /** The tests begin in an app that went through its launcher (a screen opened otherwise restarts the app). */
    @org.junit.Before
    public void appStarted() {
        // Days pass between tests: the app ignores taps that follow an earlier one too fast, and its
        // record of the last tap outlives a test (while the clock starts anew).
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofDays(++testsRun));
        if (System.getProperty("live.log") != null) {
            org.robolectric.shadows.ShadowLog.stream = System.out;
        }
        startApp();
    }

    /** The room a test entered: left at its end, as its user leaves it (paused, stopped, destroyed), so its timers stop. */
    protected Activity room;

    @org.junit.After
    public void leave() {
        if (room != null) {
            // the room's runway timer would otherwise run on and post a gift into a later test
            android.app.Instrumentation device = androidx.test.platform.app.InstrumentationRegistry.getInstrumentation();
            device.callActivityOnPause(room);
            device.callActivityOnStop(room);
            device.callActivityOnDestroy(room);
            pump();
            room = null;
        }
    }

    protected LiveApi live() {
        return LiveApi.current();
    }

    /** Signs an existing user in on the app, as login(nick) does for a new one. */
    protected static void loginAs(long userId) {
        com.beltetor.solo.view.base.UserSession.getInstance().logout();
        com.beltetor.solo.dto.OAuthUserResponse answer = com.alibaba.fastjson.JSON.parseObject(
                server().users.signIn(userId).toJSONString(), com.beltetor.solo.dto.OAuthUserResponse.class);
        com.beltetor.solo.view.base.UserSession.getInstance().saveAuthResponse(answer);
        // As the sign-in screen does once signed in: the app takes the user's profile.
        com.beltetor.solo.view.base.UserSession.getInstance().setProfile(null);
        com.beltetor.solo.manager.UserApi.getInstance().refreshCurrentUserProfile(true);
        waitUntil("the profile of " + userId, () -> com.beltetor.solo.view.base.UserSession.getInstance().getProfile() != null);
    }

    /** A new user, signed in on the app. */
    protected static long signIn(String nick) {
        long userId = server().users.create(nick);
        loginAs(userId);
        return userId;
    }

    /** The next screen the app started, left in place for nextStarted(). */
    protected static Intent peekStarted() {
        return org.robolectric.Shadows.shadowOf(app()).peekNextStartedActivity();
    }

    /** The user's other phone posts the JSON body to the server; returns the answer's res. */
    protected static com.alibaba.fastjson.JSONObject postFromPhone(long user, String path, String json) {
        okhttp3.Request request = new okhttp3.Request.Builder().url(server().url() + path)
                .header("Authorization", "Bearer " + server().users.issueToken(user))
                .post(okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), json)).build();
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(request).execute()) {
            com.alibaba.fastjson.JSONObject answer = com.alibaba.fastjson.JSON.parseObject(response.body().string());
            org.junit.Assert.assertEquals(answer.toJSONString(), 0, answer.getIntValue("status"));
            return answer.getJSONObject("res");
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The next started screen of this class (screens started before it are passed over), or null. */
    protected static Intent started(String simpleName) {
        for (Intent next = nextStarted(); next != null; next = nextStarted()) {
            if (next.getComponent() != null && next.getComponent().getClassName().endsWith("." + simpleName)) {
                return next;
            }
        }
        return null;
    }

    /** The newest dialog on screen that holds the view, or null. */
    protected static android.app.Dialog dialogWith(int viewId) {
        java.util.List<android.app.Dialog> shown = org.robolectric.shadows.ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(viewId) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** Starts the screen an intent names and gives its window the focus, as the system does. */
    protected static Activity open(Intent intent) {
        Activity activity = follow(intent);
        activity.onWindowFocusChanged(true);
        pump();
        return activity;
    }

    /** The teacher, signed in, starts the class on the phone from the console, in portrait; returns the room. */
    protected static Activity startsTheClassOnThePhone(long classId) {
        final Activity console = open(com.beltetor.solo.utils.IntentUtils.getTeacherEntryCourseIntent(app(), classId));
        waitForText(console, "使用手机直播");
        LiveTestViews.tap(console, "使用手机直播");
        waitFor("the orientation screen", console, () -> peekStarted() != null);
        final Activity orientation = open(nextStarted());
        LiveTestViews.tap(orientation, "竖屏");
        LiveTestViews.tap(orientation, "竖屏直播");
        LiveTestViews.tap(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "我知道了");
        waitFor("the room is opened", orientation, () -> peekStarted() != null);
        return open(nextStarted());
    }

    /** Waits until the condition holds; on time-out tells what the screen showed and asked for. */
    protected static void waitFor(String what, final Activity screen, java.util.concurrent.Callable<Boolean> condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nscreen:\n" + text(screen) + "\nrequests: " + server().requests(), e);
        }
    }

    /** Waits until the screen shows the text; on time-out tells what it showed and asked for. */
    protected static void waitForText(final Activity activity, final String expected) {
        try {
            waitUntil("\"" + expected + "\" on " + activity.getClass().getSimpleName(), () -> text(activity).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nscreen:\n" + text(activity) + "\nrequests: " + server().requests(), e);
        }
    }

    /** Scrolls the screen's lists down a step at a time, as a user would, until the text is on the screen. */
    protected static void scrollUntilSeen(final Activity activity, final String expected) {
        for (int swipe = 0; swipe < 10; swipe++) {
            android.widget.TextView shown = LiveTestViews.find(activity.getWindow().getDecorView(), expected);
            if (shown != null && shown.getGlobalVisibleRect(new android.graphics.Rect())) {
                return;
            }
            scrollLists(activity.getWindow().getDecorView());
            pump();
        }
    }

    /** Waits until the screen shows the text, scrolling its lists down a step at a time as a user would. */
    protected static void waitForTextBelow(final Activity activity, final String expected) {
        for (int swipe = 0; swipe < 10 && !text(activity).contains(expected); swipe++) {
            scrollLists(activity.getWindow().getDecorView());
            pump();
        }
        waitForText(activity, expected);
    }
}
