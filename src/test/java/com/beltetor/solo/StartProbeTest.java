package com.beltetor.solo;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.beltetor.solo.launcher.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import server.LocalServer;

@RunWith(RobolectricTestRunner.class)
public class StartProbeTest {
    static LocalServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        server = new LocalServer().start();
        System.setProperty("solo.server", server.url());
        System.setProperty("solo.sign.secret", "local-server-secret");
    }

    static void pump() throws Exception {
        for (int i = 0; i < 40; i++) { Thread.sleep(25); ShadowLooper.idleMainLooper(); }
    }

    static void dump(View v, String indent, StringBuilder sb) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) sb.append(indent).append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + " ", sb);
    }

    static void show(Activity a) {
        StringBuilder sb = new StringBuilder();
        dump(a.getWindow().getDecorView(), "", sb);
        System.out.println("SCREEN " + a.getClass().getName() + "\n" + sb);
    }

    @Test
    public void probe() throws Exception {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SplashActivity a = Robolectric.buildActivity(SplashActivity.class).setup().get();
        pump();
        show(a);
        a.findViewById(R.id.tv_confirm_agreement).performClick();
        pump();
        Intent next;
        java.util.List<Intent> started = new java.util.ArrayList<>();
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) started.add(next);
        System.out.println("STARTED " + started);
        System.out.println("REQUESTS " + server.requests());
        for (Intent i : started) {
            try {
                Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(i.getComponent().getClassName());
                Activity b = Robolectric.buildActivity(c, i).setup().get();
                pump();
                show(b);
            } catch (Throwable t) { t.printStackTrace(System.out); }
        }
    }
}
