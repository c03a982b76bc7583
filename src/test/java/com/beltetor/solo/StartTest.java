package com.beltetor.solo;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.beltetor.solo.launcher.SplashActivity;
import com.beltetor.solo.login.login_main.view.FingerLoginActivity;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.view.userdetail.FansActivity;
import com.beltetor.solo.view.userdetail.FollowingActivity;
import com.beltetor.solo.view.userdetail.UserDetailActivity;
import com.beltetor.solo.view.search.general.GeneralSearchActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.beltetor.solo.plugin.pro.Screens.touch;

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
        for (String path : new String[]{"/learning/home/course", "/coursePage/category", "/instruments-dictionary/main_page/tip_navigation", "/newPostWaterfall"}) {
            waitUntil(path + " asked", () -> server().requests().toString().contains(path));
        }
        assertTrue(text.contains("点击注册/登录"));
    }

    /** A logged-out finger on 社区's cart opens the login screen (选课's cart: FingerCourseFragmentTest). */
    @Test
    public void aLoggedOutFingerOnTheCommunitysCartOpensTheLoginScreen() {
        Activity home = startFromTheLauncher();
        touch(home.findViewById(R.id.tab4));
        touch(shown((ViewGroup) home.findViewById(R.id.vp_index), R.id.v_shopping_cart));
        assertNotNull(started(FingerLoginActivity.class));
    }

    /** A logged-out user's finger on the home's login link and search box: no title bar lies over the tabs to take it. */
    @Test
    public void aLoggedOutFingerOnTheHomeReachesTheLoginFromMineAndTheSearchFromTheCourses() {
        Activity home = startFromTheLauncher();
        touch(home.findViewById(R.id.tab5));
        View words = Screens.findText(home, "点击注册/登录");
        touch(listening(words), words);
        assertNotNull(started(FingerLoginActivity.class));

        touch(home.findViewById(R.id.tab1));
        touch(home.findViewById(R.id.ll_search));
        assertNotNull(started(GeneralSearchActivity.class));
    }

    /** A user logged in through the app's screens follows a fan back from 我的 → 粉丝 and unfollows from 我的 → 关注; a row opens its user. */
    @Test
    public void aFanIsFollowedBackAndAFollowedUserUnfollowedFromTheirListsOnMine() {
        long me = server().users.createWithPhone("阿青", "13800138010", "secret123");
        long fan = server().users.create("小唐");
        long followed = server().users.create("小林");
        server().users.profile(fan).put("userDesc", "爱弹吉他");
        server().users.follow(fan, me);
        server().users.follow(me, followed);
        ActivityController<IndexPageActivity> under = launcherHome();
        Activity home = under.get();
        touch(home.findViewById(R.id.tab5));
        View words = Screens.findText(home, "点击注册/登录");
        touch(listening(words), words);
        // the login opens over the home, which pauses and comes back once the login closes
        under.pause();
        Activity login = follow(started(FingerLoginActivity.class));
        Screens.tap(login.findViewById(R.id.tv_login_mobile));
        ((TextView) login.findViewById(R.id.et_number)).setText("13800138010");
        Screens.tap(login.findViewById(R.id.bt_next));
        Screens.tap(login.findViewById(R.id.tv_login_password));
        ((TextView) login.findViewById(R.id.et_password)).setText("secret123");
        Screens.tap(login.findViewById(R.id.bt_next));
        waitUntil("logged in", login::isFinishing);
        under.resume();
        ViewGroup tabs = home.findViewById(R.id.vp_index);
        waitUntil("my name and counts on 我的", () -> Screens.findText(tabs, "阿青") != null && Screens.findText(tabs, "1粉丝") != null);

        touch(shown(tabs, R.id.ll_follower_container));
        Activity fans = follow(started(FansActivity.class));
        waitUntil("the fan is listed", () -> Screens.findText(fans, "小唐") != null);
        View row = listedRow(fans, "小唐", "爱弹吉他");
        ImageView relation = row.findViewById(R.id.relationId);
        Object before = relation.getDrawable().getConstantState();
        touch(relation);
        waitUntil("the picture shows the follow", () -> relation.getDrawable().getConstantState() != before);
        assertTrue(server().users.follows(me, fan));
        touch(row);
        // a list acts on a row's tap once its pressed state has shown
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(fan, started(UserDetailActivity.class).getLongExtra("userId", 0));

        touch(shown(tabs, R.id.ll_following_container));
        Activity following = follow(started(FollowingActivity.class));
        waitUntil("the followed user is listed", () -> Screens.findText(following, "小林") != null);
        touch(listedRow(following, "小林").findViewById(R.id.relationId));
        waitUntil("unfollowed", () -> !server().users.follows(me, followed));
    }

    @Test
    public void aFirstStartAsksForTheTermsAndGoesOnOnlyOnceTheyAreAgreedTo() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch(SplashActivity.class);
        String shown = text(splash);
        assertTrue(shown, shown.contains("《用户服务协议》和《隐私政策》\n不同意\n同意"));
        assertNull(nextStarted());

        TextView agree = splash.findViewById(R.id.tv_confirm_agreement);
        assertEquals("同意", agree.getText().toString());
        agree.performClick();
        waitUntil("the launcher goes on", splash::isFinishing);
        assertNotNull(started(IndexPageActivity.class));
        assertFalse(text(splash), text(splash).contains("同意"));
    }

    @Test
    public void declinedTermsCloseTheLauncher() {
        Activity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.tv_reject_agreement).performClick();
        pump();
        assertTrue(splash.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void aScreenOpenedInAProcessThatSkippedTheLauncherStartsTheAppAnew() {
        launch(IndexPageActivity.class);
        Intent next = started(SplashActivity.class);
        assertNotNull(next);
        int anew = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        assertEquals(anew, next.getFlags() & anew);
    }

    @Test
    public void afterTheLauncherNoScreenStartsTheAppAnew() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.tv_confirm_agreement).performClick();
        waitUntil("the launcher goes on", splash::isFinishing);
        pump();
        // the login screen, once for a logged-out user, over the home
        Intent login = nextStarted();
        assertEquals(FingerLoginActivity.class.getName(), login.getComponent().getClassName());
        Activity home = follow(nextStarted());
        assertEquals(IndexPageActivity.class, home.getClass());
        follow(login);
        openStarted();
        login("ann");

        ViewPager tabs = home.findViewById(R.id.vp_index);
        String[][] taps = {{"曲谱", "怎么换新琴弦"}, {"搜索吉他课程"}, {"搜索吉他或品牌"}, {"搜索吉他课程"}, {"兑换码", "帮助反馈"}};
        for (int tab = 0; tab < taps.length; tab++) {
            tabs.setCurrentItem(tab, false);
            pump();
            for (String label : taps[tab]) {
                scrolledTo(home, label).performClick();
                pump();
                assertTrue("a screen from " + label, openStarted() > 0);
            }
        }
    }

    /** A guest's start: what the home asks for before login is answered; no error shows, the login screen is started once. */
    @Test
    public void aLoggedOutStartShowsNoErrorAndTheLoginScreenOnce() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity splash = launch(SplashActivity.class);
        splash.findViewById(R.id.tv_confirm_agreement).performClick();
        waitUntil("the launcher goes on", splash::isFinishing);
        pump();
        assertEquals(FingerLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        follow(started(IndexPageActivity.class));
        waitUntil("the guest's feed and promotion asked", () -> server().requests().toString().contains("/users/0/newPostWaterfall")
                && server().requests().toString().contains("/coupon/promotion?userId=0"));
        pump();
        assertNull(started(FingerLoginActivity.class));
        assertNull(ShadowToast.getTextOfLatestToast(), ShadowToast.getLatestToast());
    }

    /** The user list's row that shows the texts, each whole inside it. */
    private static View listedRow(Activity list, String... texts) {
        View row = Screens.findText(list, texts[0]);
        while (!(row.getParent() instanceof AbsListView)) {
            row = (View) row.getParent();
        }
        Rect bounds = new Rect();
        row.getGlobalVisibleRect(bounds);
        for (String text : texts) {
            Rect shown = new Rect();
            View view = Screens.findText(row, text);
            assertTrue(text + " inside its row " + bounds, view.getGlobalVisibleRect(shown) && view.getHeight() > 0 && bounds.contains(shown));
        }
        return row;
    }

    /** The view of the id on screen among the pager's pages (each tab's page may hold one), or null. */
    private static View shown(ViewGroup parent, int id) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            View found = child.getId() == id && child.isShown() && child.getGlobalVisibleRect(new Rect()) ? child : child instanceof ViewGroup ? shown((ViewGroup) child, id) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view or its nearest parent that listens to taps (the list row a text shows in). */
    private static View listening(View view) {
        return view.hasOnClickListeners() ? view : listening((View) view.getParent());
    }

    /** The started screen of the type, passing over the others (the newest start comes first), or null. */
    private static Intent started(Class<? extends Activity> type) {
        for (Intent next; (next = nextStarted()) != null; ) {
            if (type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        return null;
    }

    /** Opens each screen the app started (and those they start), none of them the launcher; answers how many. */
    private static int openStarted() {
        int opened = 0;
        for (Intent next; (next = nextStarted()) != null && opened < 10; opened++) {
            assertNotEquals(SplashActivity.class.getName(), next.getComponent().getClassName());
            follow(next);
        }
        return opened;
    }

    /** The clickable view showing the text, scrolling the shown lists down as a user would until it shows. */
    private static View scrolledTo(Activity screen, String label) {
        View decor = screen.getWindow().getDecorView();
        for (int swipe = 0; swipe < 10; swipe++) {
            View shown = shownView(decor, label);
            if (shown != null) {
                return shown;
            }
            scrollLists(decor);
            pump();
        }
        throw new AssertionError(label + " not on screen:\n" + text(screen));
    }


    /** The clickable view on screen that shows the text (or holds the text view showing it). */
    private static View shownView(View view, String label) {
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return null;
        }
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = shownView(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found.isClickable() || !view.isClickable() ? found : view;
                }
            }
        }
        return null;
    }

    /** Starts the launcher, agrees to the terms as a first-time user and follows the app to its home. */
    private static Activity startFromTheLauncher() {
        return launcherHome().get();
    }

    /** The home the launcher leads to, kept to take it through pause and resume as the system does. */
    private static ActivityController<IndexPageActivity> launcherHome() {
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
        ActivityController<IndexPageActivity> screen = Robolectric.buildActivity(IndexPageActivity.class, home[0]).setup();
        pump();
        // The home itself sends a logged-out user to the login screen once; that start is not the test's.
        while (nextStarted() != null) {
            pump();
        }
        return screen;
    }
}
