package com.beltetor.solo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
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

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import server.LocalServer;

/**
 * The README's start command: runs the app from its launcher under Robolectric against the server
 * stand-in, doing the host's part only (starting the screens the app asks for, granting the
 * permission it requests, answering the first-launch agreement as the user), and prints every
 * screen it reaches with its visible text. Not a test: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunner {
    private static LocalServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = new LocalServer().start();
        System.setProperty("solo.server", server.url());
        System.setProperty("solo.sign.secret", "local-server-secret");
    }

    @Test
    public void run() {
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        print(splash);
        View agree = splash.findViewById(R.id.tv_confirm_agreement);
        if (agree != null && agree.isShown()) {
            System.out.println("-> the user agrees to the terms");
            agree.performClick();
            settle();
        }
        List<Intent> started = new ArrayList<>();
        Intent next;
        while ((next = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            started.add(next);
        }
        for (Intent intent : started) {
            Activity screen = start(intent);
            ViewPager pager = findPager(screen.getWindow().getDecorView());
            if (pager == null || pager.getAdapter() == null) {
                print(screen);
            } else {
                for (int i = 0; i < pager.getAdapter().getCount(); i++) {
                    System.out.println("-> tab " + i);
                    pager.setCurrentItem(i, false);
                    settle();
                    print(screen);
                }
            }
        }
        System.out.println("server answered: " + server.requests());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) {
        try {
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            settle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void settle() {
        for (int i = 0; i < 40; i++) {
            ShadowLooper.idleMainLooper();
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    private static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ViewPager found = findPager(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void print(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        System.out.println("== " + activity.getClass().getSimpleName() + "\n" + text);
    }

    private static void collect(View view, StringBuilder text) {
        // Only what is on the screen: not hidden, and not a pager's page that lies beside it.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            text.append("   ").append(((TextView) view).getText().toString().replace('\n', ' ')).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }
}
