package com.garvarel;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import com.beltetor.solo.utils.DialogHelper2;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The tools dialog of the learn tab (tuners and metronome), shown on a screen of its own. */
public final class ToolsDialog {
    private ToolsDialog() {
    }

    /** Taps one tool of the dialog; returns the screen it starts, resolved by its action as the system would. */
    public static Intent tap(int toolViewId) {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DialogHelper2.createShowToolsDialog(host, "").show();
        ShadowLooper.idleMainLooper();
        ShadowDialog.getLatestDialog().findViewById(toolViewId).performClick();
        Intent started = Shadows.shadowOf(host).getNextStartedActivity();
        ResolveInfo target = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(started, 0);
        started.setClassName(RuntimeEnvironment.getApplication(), target.activityInfo.name);
        return started;
    }
}
