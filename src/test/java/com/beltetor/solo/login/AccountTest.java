package com.beltetor.solo.login;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.view.base.UserSession;

import org.junit.Before;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Base of the account part's tests: a user who types into and taps the app's screens. */
public abstract class AccountTest extends AppTest {

    private static int testsRun;

    /**
     * Each test's clock starts again while the app's click throttle (ClickUtil) keeps the time of
     * the last click of the previous test; each test runs an hour after the one before.
     */
    @Before
    public void userPauses() {
        ShadowSystemClock.advanceBy(Duration.ofHours(++testsRun));
    }

    /** Signs an existing server user in on the app, as its login answer would. */
    protected static void signIn(long userId) {
        UserSession.getInstance().saveAuthResponse(
                JSON.parseObject(server().users.signIn(userId).toJSONString(), OAuthUserResponse.class));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
        pump();
    }

    /** A finger lifted from a view that acts on its touch events rather than on clicks. */
    protected static void release(Activity activity, int id) {
        activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
        pump();
    }

    protected static void tap(Activity activity, int id) {
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        activity.findViewById(id).performClick();
        pump();
    }
}
