package com.beltetor.solo.user;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.beltetor.finger_lib_common_base.config.EnvConfigInitializer;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.utils.RoutePaths;
import com.beltetor.solo.view.userdetail.UserDetailMyTrainingActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The home's fifth tab, "mine": the profile head with follow counts and the lists behind them; my learning record. */
public class MinePageTest extends UserPartTest {

    @Test
    public void mineTabShowsTheProfileAndOpensTheFollowingList() {
        long bob = server().users.create("bob");
        long carol = server().users.create("carol");
        long alice = login("alice");
        server().users.follow(alice, bob);
        server().users.follow(alice, carol);
        server().users.follow(bob, alice);

        FragmentActivity tab = host(new UserCenterPersonalFragment());
        assertShows(tab, "alice", String.valueOf(alice), "1粉丝", " / 2关注");

        click(tab, R.id.ll_following_container);
        Activity following = openIntent(nextStarted());
        assertShows(following, "bob", "carol");
    }

    @Test
    public void myPostsListWhatIPublishedWhenIHaveNoDrafts() {
        login("alice");
        publish("我的第一首曲子", "弹唱练习");

        FragmentActivity tab = host(new UserCenterPersonalFragment());
        click(tab, R.id.rl_publish_container);
        Activity posts = openIntent(nextStarted());
        waitUntil("my post is listed", () -> text(posts).contains("我的第一首曲子"));
        assertShows(posts, "发布成功", "上传列表");
    }

    /** My posts' next page, which failed to load while the network was down, is the one the next swipe loads. */
    @Test
    public void myPostsPageThatFailedToLoadIsLoadedOnTheNextSwipe() {
        login("alice");
        for (int i = 1; i <= 6; i++) {
            FeedSupport.publish("曲子" + i, "弹唱练习", "http://img.example/tab.png");
        }
        FragmentActivity tab = host(new UserCenterPersonalFragment());
        click(tab, R.id.rl_publish_container);
        Activity posts = openIntent(nextStarted());
        View list = posts.findViewById(R.id.waterfallRecyclerId);
        waitUntil("my first page", () -> text(posts).contains("曲子6"));
        System.setProperty(EnvConfigInitializer.KEY_SERVER_SETTING, "http://127.0.0.1:1");
        EnvConfigInitializer.init();
        waitUntil("the next page fails", () -> {
            list.scrollBy(0, 300);
            return Screens.toastText().contains("系统繁忙");
        });
        System.setProperty(EnvConfigInitializer.KEY_SERVER_SETTING, server().url());
        EnvConfigInitializer.init();
        waitUntil("my sixth post", () -> {
            list.scrollBy(0, -300);
            list.scrollBy(0, 600);
            return text(posts).contains("曲子1");
        });
    }

    @Test
    public void myLearningRecordShowsMeAndMyStudyTime() {
        login("alice");
        Router.buildPostcard(RoutePaths.LEARN_RECORD).navigation();
        Activity record = openIntent(nextStarted());
        waitUntil("the record is shown", () -> text(record).contains("累计学习时长"));
        assertShows(record, "我的成绩", "alice", "近五天共0min", "累计学习时长", "pro课程学习");
    }

    /** My training records, headed by my totals, are shown again with no failure when their screen is recreated (e.g. on a turn of the device). */
    @Test
    public void myTrainingRecordsAreShownAgainAfterTheScreenIsRecreated() {
        long alice = login("alice");
        ActivityController<UserDetailMyTrainingActivity> training = Robolectric.buildActivity(
                UserDetailMyTrainingActivity.class, IntentUtils.getUserTrainingIntent(app(), alice, 5L, 2L)).setup();
        waitUntil("my totals", () -> text(training.get()).contains("累计训练时长5分钟"));
        training.recreate();
        pump();
        assertEquals("", Screens.toastText());
        assertShows(training.get(), "累计训练时长5分钟", "累计完成课程2节");
    }

    @Test
    public void newFansAreMarkedUntilTheFanListIsSeen() {
        long bob = server().users.create("bob");
        long alice = login("alice");
        server().users.follow(bob, alice);

        FragmentActivity tab = host(new UserCenterPersonalFragment());
        assertEquals(View.VISIBLE, tab.findViewById(R.id.iv_unread_follower).getVisibility());
        click(tab, R.id.ll_follower_container);
        Intent toFans = nextStarted();
        assertEquals(1L, toFans.getLongExtra("newFollowerCount", 0));
        assertShows(openIntent(toFans), "bob");

        assertEquals(0L, (long) server().users.counter(alice).getLong("newFollowerCount"));
        FragmentActivity again = host(new UserCenterPersonalFragment());
        assertEquals(View.GONE, again.findViewById(R.id.iv_unread_follower).getVisibility());
    }

    @Test
    public void signedOutTabOffersTheLogin() {
        FragmentActivity tab = host(new UserCenterPersonalFragment());
        assertShows(tab, "点击注册/登录");
        View row = tab.findViewById(R.id.tv_user_nick);
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        pump();
        Intent next = nextStarted();
        assertTrue(String.valueOf(next), next != null && next.getComponent().getClassName().toLowerCase().contains("login"));
        assertTrue(server().requests().toString(), !server().requests().toString().contains("/profile"));
    }
}
