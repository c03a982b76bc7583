package com.beltetor.solo.plugin.live;

import android.app.Activity;

import com.beltetor.solo.AppTest;

import server.LiveApi;

/** Base of the live part's tests: the live backend and waiting for what a screen shows. */
public abstract class LiveTest extends AppTest {
    protected LiveApi live() {
        return LiveApi.current();
    }

    /** Waits until the screen shows the text; on time-out tells what it showed and asked for. */
    protected static void waitForText(final Activity activity, final String expected) {
        try {
            waitUntil("\"" + expected + "\" on " + activity.getClass().getSimpleName(), () -> text(activity).contains(expected));
        } catch (AssertionError e) {
            throw new AssertionError(e.getMessage() + "\nscreen:\n" + text(activity) + "\nrequests: " + server().requests(), e);
        }
    }
}
