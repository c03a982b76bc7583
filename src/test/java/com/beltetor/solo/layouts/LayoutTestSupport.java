package com.beltetor.solo.layouts;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.AppTest;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Steps of the tests of the layouts and strings written for this build; a tall screen, so lists lay out their rows. */
@Config(qualifiers = "w360dp-h2000dp")
public abstract class LayoutTestSupport extends AppTest {

    /** Shows a fragment on a plain screen. */
    protected static FragmentActivity host(Fragment fragment) {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        pump();
        return activity;
    }

    /** Starts the screen an intent names and gives its window the focus, as the system does. */
    protected static Activity open(Intent intent) {
        if (intent == null) {
            throw new AssertionError("no screen was started");
        }
        Activity activity = follow(intent);
        activity.onWindowFocusChanged(true);
        pump();
        return activity;
    }

    /** The shown text view whose text is the given one, or null. */
    protected static TextView findText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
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

    /** Taps the text, or the nearest clickable view around it, a moment after the last tap, as a user does. */
    protected static void tap(View root, String text) {
        View view = findText(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" shown in:\n" + visibleText(root));
        }
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        view.performClick();
        pump();
    }

    /** A view the user can see: shown, with room on the screen. */
    protected static void assertSeen(String what, View view) {
        if (view == null || !view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(what + " is not seen: " + (view == null ? "missing"
                    : view.isShown() + " " + view.getWidth() + "x" + view.getHeight()));
        }
    }
}
