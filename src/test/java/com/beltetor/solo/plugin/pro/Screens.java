package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.beltetor.solo.router.Router;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.RuntimeEnvironment.getApplication;

/** (Not a test.) What the tests of the VIP and training parts do on screens: find a text, tap it, see what opened. */
public abstract class Screens extends com.beltetor.solo.AppTest {

    /** The text view showing the text (or containing it), or null. */
    public static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().contains(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text view showing exactly the text, or null. */
    public static TextView findExact(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = findExact(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static TextView findText(Activity activity, String text) {
        return findText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Waits (running the app's main looper) until the screen shows the text; on a time-out the
     * failure tells what the screen showed and which requests the server got.
     */
    public static TextView waitText(Activity activity, String text) {
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            ShadowLooper.idleMainLooper();
            TextView found = findText(activity, text);
            if (found != null) {
                return found;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n"
                        + all(activity.getWindow().getDecorView()) + "requests: " + server().requests());
            }
            try {
                Thread.sleep(15);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Like waitUntil; on a time-out the failure lists the requests the server got. */
    public static void waitFor(String what, java.util.concurrent.Callable<Boolean> condition) {
        try {
            waitUntil(what, condition);
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nrequests: " + server().requests(), e);
        }
    }

    /** The device's clock runs on until the player is at the end of what it plays; the user agrees to play over mobile data. */
    public static void playedToTheEnd(com.beltetor.media.player.VideoPlayer player) {
        // the host's player reads the file with Debian's ffprobe, and the server makes its clip once with ffmpeg
        try {
            com.beltetor.media.MediaTesting.waitForTool("played to the end", () -> {
                if (dialogText().contains("使用4G/3G播放视频")) {
                    tap(findText(dialogView(), "确定"));
                }
                ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
                return player.getDuration() > 0 && player.getPosition() >= player.getDuration();
            });
        } catch (Exception | AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nrequests: " + server().requests(), e);
        }
    }

    /** Taps the view, or the nearest ancestor that listens to taps (a list row). */
    public static void tap(View view) {
        View target = view;
        while (target != null && !target.hasOnClickListeners()) {
            ViewParent parent = target.getParent();
            target = parent instanceof View ? (View) parent : null;
        }
        if (target == null) {
            throw new AssertionError("nothing listens to taps on " + view);
        }
        // a person's taps are a moment apart (the app ignores a second tap within 800 ms); the
        // clock starts over with each test while the app's memory of the last tap doesn't
        forgetLastTap();
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        target.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Touches the middle of a control that is whole on screen and a finger's size (32dp) at least. */
    public static void touch(View control) {
        touch(control, control);
    }

    /** Touches a control (whole on screen, a finger's size) at the middle of what it shows there (its words). */
    public static void touch(View control, View at) {
        forgetLastTap();
        // the finger lands where the control is once the page has settled, not where it was before
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        float finger = 32 * control.getResources().getDisplayMetrics().density;
        if (!control.isShown() || !control.getGlobalVisibleRect(new android.graphics.Rect(), null)
                || control.getWidth() < finger || control.getHeight() < finger) {
            throw new AssertionError("not whole on screen at a finger's size: " + control.getWidth() + "x" + control.getHeight());
        }
        int[] xy = new int[2];
        at.getLocationInWindow(xy);
        float x = xy[0] + at.getWidth() / 2f;
        float y = xy[1] + at.getHeight() / 2f;
        View root = control.getRootView();
        long now = android.os.SystemClock.uptimeMillis();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    private static void forgetLastTap() {
        try {
            java.lang.reflect.Field last = com.beltetor.library.util.ClickUtil.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void tapText(Activity activity, String text) {
        TextView view = findText(activity, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" on " + activity.getClass().getSimpleName() + ":\n" + all(activity.getWindow().getDecorView()));
        }
        tap(view);
    }

    /** Every visible text under the view, one per line. */
    public static String all(View root) {
        return visibleText(root);
    }


    /** The texts of the dialog shown last, or "" when none shows. */
    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : all(dialog.getWindow().getDecorView());
    }

    /** The texts of the toast shown last (the app's toasts carry their own views), or "". */
    public static String toastText() {
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) {
            return "";
        }
        if (toast.getView() != null) {
            return all(toast.getView());
        }
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        return text == null ? "" : text;
    }

    /** The window of the dialog shown last. */
    public static View dialogView() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog == null || !dialog.isShowing()) {
            throw new AssertionError("no dialog shows");
        }
        return dialog.getWindow().getDecorView();
    }

    /** The started screen of a route among those started since the last call, or null. */
    public static Intent startedOfPath(String path) {
        String target = route(path).getComponent().getClassName();
        Intent found = null;
        for (Intent intent : started()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(target)) {
                found = intent;
            }
        }
        return found;
    }

    /** Every screen started since the last call, in order. */
    public static List<Intent> started() {
        List<Intent> list = new ArrayList<>();
        Intent intent;
        while ((intent = Shadows.shadowOf(getApplication()).getNextStartedActivity()) != null) {
            list.add(intent);
        }
        return list;
    }

    /** The started screen of the given class among those started since the last call, or null. */
    public static Intent startedOf(Class<? extends Activity> type) {
        Intent found = null;
        for (Intent intent : started()) {
            if (intent.getComponent() != null && intent.getComponent().getClassName().equals(type.getName())) {
                found = intent;
            }
        }
        return found;
    }

    /** The intent of a route, as the app's router builds it. */
    public static Intent route(String path) {
        return Router.buildPostcard(path).getIntent(getApplication());
    }

    /** A page as the server serves it (the tests' WebView runs none). */
    public static String fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A page's form post to the server (the tests' WebView runs no script), answering the server's envelope. */
    public static com.alibaba.fastjson.JSONObject post(String url, String form) {
        try {
            java.net.HttpURLConnection http = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
            http.setRequestMethod("POST");
            http.setDoOutput(true);
            http.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            http.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
            try (java.io.InputStream in = http.getInputStream()) {
                return com.alibaba.fastjson.JSON.parseObject(new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8));
            }
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Scrolls the screen's lists down, a step at a time as a user would, until the text shows or the lists end. */
    public static void scrollDownTo(Activity activity, String text) {
        for (int swipe = 0; swipe < 10 && findText(activity, text) == null; swipe++) {
            scrollLists(activity.getWindow().getDecorView());
            ShadowLooper.idleMainLooper();
        }
    }
}
