package com.beltetor.solo.login;

import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.dto.OAuthUserResponse;
import com.beltetor.solo.utils.AppPreferences;
import com.beltetor.solo.view.base.UserSession;

import org.junit.Before;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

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
        // The app keeps its per-user settings in a static preferences object that outlives each
        // test's Application; a new test starts as after the last user logged out (which clears them).
        AppPreferences.userEditor.clear().commit();
    }

    /** The text of the last toast, whether plain or one of the app's toasts with an icon. */
    protected static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) {
            return null;
        }
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null) {
            return text;
        }
        StringBuilder sb = new StringBuilder();
        collect(toast.getView(), sb);
        return sb.toString().trim();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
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
