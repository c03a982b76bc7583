package com.beltetor.solo.plugin.community;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.plugin.community.newest.CommunityNewestActivity;
import com.beltetor.solo.utils.OkHttpRequestCallBack;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The community feeds: hot, following and newest. */
@Config(qualifiers = "w400dp-h2000dp")
public class CommunityFeedTest extends FeedTest {

    @Test
    public void hotFeedShowsTheHottestPostsFirst() {
        login("bob");
        FeedSupport.publish("Quiet one", "nobody reads me");
        long loud = FeedSupport.publish("Loud one", "everybody reads me");
        login("carl");
        FeedSupport.comment(loud, "great");
        login("ann");

        View home = openCommunity();

        int loudAt = line(home, "Loud one");
        int quietAt = line(home, "Quiet one");
        assertTrue(visibleText(home), loudAt >= 0 && quietAt > loudAt);
        assertTrue(visibleText(home), visibleText(home).contains("最新"));
    }

    @Test
    public void followingFeedShowsOnlyFollowedPeople() {
        long bob = login("bob");
        FeedSupport.publish("Bob's blues", "twelve bars");
        login("dave");
        FeedSupport.publish("Dave's tune", "a waltz");
        long ann = login("ann");
        UserApi.getInstance().followUserWithRelation(app(), ann, bob, null, new OkHttpRequestCallBack<Void>() {
            @Override
            public void onBizSuccess(Void result) {
            }
        }, null, null);
        pump();

        View home = openCommunity();
        FeedSupport.tap(home, "关注");
        pump();

        View followingPage = (View) home.findViewById(com.beltetor.solo.plugin.community.R.id.tv_comment_latest).getParent().getParent();
        String shown = visibleText(followingPage);
        assertTrue(shown, shown.contains("Bob's blues"));
        assertFalse(shown, shown.contains("Dave's tune"));
        FeedSupport.tap(home, "动态");
        pump();
        assertTrue(visibleText(followingPage), visibleText(followingPage).contains("发布了帖子"));
    }

    /** Pulling 动态 after the only followed person is unfollowed empties it. */
    @Test
    public void refreshingTheEventsOfNobodyFollowedEmptiesThem() {
        long bob = login("bob");
        FeedSupport.publish("Bob's blues", "twelve bars");
        long ann = login("ann");
        server().users.follow(ann, bob);
        View home = openCommunity();
        FeedSupport.tap(home, "关注");
        pump();
        FeedSupport.tap(home, "动态");
        pump();
        View followingPage = (View) home.findViewById(com.beltetor.solo.plugin.community.R.id.tv_comment_latest).getParent().getParent();
        assertTrue(visibleText(followingPage), visibleText(followingPage).contains("发布了帖子"));

        server().users.unfollow(ann, bob);
        pullToRefresh(followingPage);
        assertFalse(visibleText(followingPage), visibleText(followingPage).contains("发布了帖子"));
    }

    @Test
    public void newestPageListsPostsAndLoadsMore() {
        login("bob");
        for (int i = 1; i <= 25; i++) {
            FeedSupport.publish("Song " + i, "verse " + i);
        }
        login("ann");
        View home = openCommunity();
        FeedSupport.tap(home, "最新发布");
        Intent next = nextStarted();
        assertEquals(CommunityNewestActivity.class.getName(), next.getComponent().getClassName());
        Activity newest = follow(next);

        assertTrue(text(newest), line(newest, "Song 25") >= 0);
        scrollToEnd(newest);
        scrollToEnd(newest);
        assertTrue(server().requests().toString(), line(newest, "Song 1") >= 0);
        // each post once, the newest first
        java.util.List<String> songs = new java.util.ArrayList<>();
        for (int i = 25; i >= 1; i--) {
            songs.add("Song " + i);
        }
        assertEquals(songs, titles(newest));
    }

    /** The titles of the posts in a screen's list, top to bottom. */
    private static java.util.List<String> titles(Activity activity) {
        com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter rows = (com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter)
                ((android.support.v7.widget.RecyclerView) activity.findViewById(com.beltetor.solo.R.id.waterfallRecyclerId)).getAdapter();
        java.util.List<String> titles = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getItemCount(); i++) {
            if (rows.getItemClass(i) == com.beltetor.solo.viewholder.PostWaterfallTitleViewHolder.class) {
                titles.add(((com.beltetor.solo.dto.PostWaterfallResponse) rows.getItem(i).data).getPostsInfoResponse().getPostsTitle());
            }
        }
        return titles;
    }

    @Test
    public void pullingTheHotListShowsOnlyTheNewPosts() {
        login("ann");
        FeedSupport.publish("Old news", "from yesterday");
        View home = openCommunity();
        assertFalse(visibleText(home), visibleText(home).contains("Fresh news"));

        FeedSupport.publish("Fresh news", "just now");
        pullToRefresh(home);
        assertEquals(visibleText(home), 1, lines(home, "Fresh news"));
        assertEquals(visibleText(home), 0, lines(home, "Old news"));
    }

    @Test
    public void theHotPageShowsTheShortVideosAndOpensOneFullScreen() {
        long cellist = server().users.create("cellist");
        server().media.addShortVideo(cellist, "Scales", server().url() + "/upload/files/scales.mp4", server().url() + "/upload/files/cover.jpg", "16:9");
        long bach = server().media.addShortVideo(cellist, "Bach prelude", server().url() + "/upload/files/bach.mp4", server().url() + "/upload/files/cover.jpg", "9:16");
        login("ann");

        View home = openCommunity();
        waitUntil("the short videos", () -> line(home, "Bach prelude") >= 0 && line(home, "Scales") > line(home, "Bach prelude"));
        FeedSupport.tap(home, "Bach prelude");
        Intent open = nextStarted();
        assertEquals(com.beltetor.solo.plugin.minivideo.play.ActivityMinivideoPlay.class.getName(), open.getComponent().getClassName());
        assertEquals(bach, open.getLongExtra("videoId", 0));
    }

    private static int lines(View view, String text) {
        return java.util.Collections.frequency(java.util.Arrays.asList(visibleText(view).split("\n")), text);
    }
}
