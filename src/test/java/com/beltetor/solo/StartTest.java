package com.beltetor.solo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;

import com.beltetor.solo.launcher.SplashActivity;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.index.index.IndexPageActivity;

import org.junit.Test;
import org.robolectric.Shadows;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The start: the launcher, the first-launch agreement, the home with its five tabs, and the login gate. */
public class StartTest extends AppTest {

    @Test
    public void theLauncherReachesTheHomeWithItsFiveTabsFilledFromTheServer() {
        Activity home = startFromTheLauncher();
        ViewPager tabs = home.findViewById(R.id.vp_index);
        assertEquals(5, tabs.getAdapter().getCount());
        String text = text(home);
        for (String tab : new String[]{"学琴", "选课", "乐器", "社区", "我的"}) {
            assertTrue(tab, text.contains(tab));
        }
        // Each tab asked the server for its content: learn, courses, dictionary, community.
        List<String> asked = server().requests();
        for (String path : new String[]{"/learning/home/course", "/coursePage/category", "/instruments-dictionary/main_page/tip_navigation", "/newPostWaterfall"}) {
            assertTrue(path + " in " + asked, asked.toString().contains(path));
        }
        assertTrue(text.contains("点击注册/登录"));
    }

    @Test
    public void aLoggedOutTapOnTheCourseCartOpensTheLoginScreen() {
        Activity home = startFromTheLauncher();
        ((ViewPager) home.findViewById(R.id.vp_index)).setCurrentItem(1, false);
        pump();
        home.findViewById(R.id.v_shopping_cart).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertEquals(FingerLoginActivity.class.getName(), next.getComponent().getClassName());
    }

    /** Starts the launcher, agrees to the terms as a first-time user and follows the app to its home. */
    private static Activity startFromTheLauncher() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.tv_confirm_agreement).performClick();
        Intent[] home = new Intent[1];
        waitUntil("the home starts", () -> {
            for (Intent next; home[0] == null && (next = nextStarted()) != null; ) {
                home[0] = IndexPageActivity.class.getName().equals(next.getComponent().getClassName()) ? next : null;
            }
            return home[0] != null;
        });
        Activity screen = follow(home[0]);
        // The home itself sends a logged-out user to the login screen once; that start is not the test's.
        while (nextStarted() != null) {
            pump();
        }
        return screen;
    }
}
