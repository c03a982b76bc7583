package com.beltetor.solo.plugin.minivideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.minivideo.play.ActivityMinivideoPlay;

import com.beltetor.solo.plugin.minivideo.play.FragmentPlay;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import server.MediaApi;

import static com.beltetor.media.MediaTesting.clip;
import static com.beltetor.media.MediaTesting.forgetEarlierTaps;
import static com.beltetor.media.MediaTesting.host;
import static com.beltetor.media.MediaTesting.later;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.recycler;
import static com.beltetor.media.MediaTesting.showSurfaces;
import static com.beltetor.media.MediaTesting.tap;
import static com.beltetor.media.MediaTesting.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

public class MiniVideoTest extends AppTest {
    private long owner;

    @Before
    public void setUp() {
        forgetEarlierTaps();
        owner = server().users.create("cellist");
        network(true);
    }

    @After
    public void tearDown() {
        FragmentPlay.PLAY_WITHOUT_WIFI = false;
    }

    private long video(String title, String screenRate) throws Exception {
        java.io.File clip = clip(new java.io.File(app().getExternalFilesDir(null), title.replace(' ', '_') + ".mp4"), 15);
        String key = server().media.store(owner, clip.getName(), java.nio.file.Files.readAllBytes(clip.toPath()));
        return server().media.addShortVideo(owner, title, MediaApi.fileUrl(server().url(), key),
                server().url() + "/upload/files/cover.jpg", screenRate);
    }

    /** The full-screen list, opened as the hot page's video cards open it. */
    private static Activity openPlaylist(long videoId) {
        Intent intent = new Intent(app(), ActivityMinivideoPlay.class)
                .putExtra(ActivityMinivideoPlay.KEY_VIDEO_ID, videoId)
                .putExtra(ActivityMinivideoPlay.KEY_USE_LOCAL_DATA, false);
        Activity player = launch(ActivityMinivideoPlay.class, intent);
        showSurfaces(player.getWindow().getDecorView());
        pump();
        return player;
    }

    @Test
    public void waterfallOpensAVideoFullScreenWhereItIsPlayedLikedAndItsOwnerFollowed() throws Exception {
        final long me = login("viewer");
        final long bach = video("Bach prelude", "9:16");
        video("Scales", "16:9");

        Fragment waterfall = (Fragment) ARouter.getInstance().build("/miniviedo/fragment_mini_video_waterfall").navigation();
        final FragmentActivity tab = host(waterfall);
        waitUntil("both cards", () -> text(tab).contains("Bach prelude"));
        String shown = text(tab);
        assertTrue(shown, shown.indexOf("Scales") < shown.indexOf("Bach prelude"));

        recycler(tab).getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(ActivityMinivideoPlay.class.getName(), open.getComponent().getClassName());
        assertEquals(bach, open.getLongExtra("videoId", 0));

        final Activity player = follow(open);
        showSurfaces(player.getWindow().getDecorView());
        waitUntil("the play is counted", () -> server().media.playCount(bach) == 1);
        assertTrue(text(player), text(player).contains("@cellist\nBach prelude"));

        player.findViewById(R.id.iv_minivideo_like).performClick();
        waitUntil("the like reaches the server", () -> server().media.praisers(bach).contains(me));
        waitUntil("the like count shows", () -> "1".equals(
                ((android.widget.TextView) player.findViewById(R.id.tv_minivideo_liketimes)).getText().toString()));

        player.findViewById(R.id.iv_minivideo_user_follow).performClick();
        waitUntil("the follow reaches the server", () -> server().users.follows(me, owner));
        pump();
        assertEquals(View.GONE, player.findViewById(R.id.iv_minivideo_user_follow).getVisibility());

        player.findViewById(R.id.iv_minivideo_share).performClick();
        pump();
        assertNotNull("the share choices show", org.robolectric.Shadows.shadowOf(app()).getLatestPopupWindow());
    }

    @Test
    public void aVideoOpenedFromElsewhereComesFirstAndASwipeShowsTheNextOne() throws Exception {
        login("viewer");
        final long scales = video("Scales", "16:9");
        final long bach = video("Bach prelude", "9:16");
        video("Etude", "9:16");

        final Activity player = openPlaylist(scales);
        waitUntil("the first play is counted", () -> server().media.playCount(scales) == 1);
        assertTrue(text(player), text(player).contains("Scales"));
        assertTrue(server().requests().toString(), server().requests().toString().contains("smallVideoId=" + scales));

        recycler(player).smoothScrollToPosition(1);
        // the swipe settles on the next video before its surface shows
        waitUntil("the swipe settles", () -> recycler(player).getScrollState() == android.support.v7.widget.RecyclerView.SCROLL_STATE_IDLE
                && recycler(player).findViewHolderForAdapterPosition(1) != null);
        showSurfaces(player.getWindow().getDecorView());
        waitUntil("the next video plays", () -> server().media.playCount(bach) == 1);
    }

    @Test
    public void aSecondTapTakesTheLikeBack() throws Exception {
        final long me = login("viewer");
        final long bach = video("Bach prelude", "9:16");
        final Activity player = openPlaylist(bach);
        final android.widget.TextView likes = (android.widget.TextView) player.findViewById(R.id.tv_minivideo_liketimes);

        player.findViewById(R.id.iv_minivideo_like).performClick();
        waitUntil("liked", () -> "1".equals(likes.getText().toString()));
        later();
        player.findViewById(R.id.iv_minivideo_like).performClick();
        waitUntil("the like is taken back", () -> "0".equals(likes.getText().toString()));
        assertFalse(server().media.praisers(bach).contains(me));
    }

    @Test
    public void aSignedOutViewerIsSentToSignInInsteadOfLikingOrFollowing() throws Exception {
        final long bach = video("Bach prelude", "9:16");
        Activity player = openPlaylist(bach);
        nextStarted();

        player.findViewById(R.id.iv_minivideo_like).performClick();
        Intent next = nextStarted();
        assertNotNull(next);
        assertTrue(next.getComponent().getClassName(), next.getComponent().getClassName().toLowerCase().contains("login"));
        later();
        player.findViewById(R.id.iv_minivideo_user_follow).performClick();
        assertNotNull(nextStarted());
        pump();
        assertTrue(server().media.praisers(bach).isEmpty());
    }

    @Test
    public void onMobileDataThePlayerStopsAndAsksFirst() throws Exception {
        login("viewer");
        final long bach = video("Bach prelude", "9:16");
        final Activity player = openPlaylist(bach);
        waitUntil("playing on Wi-Fi", () -> server().media.playCount(bach) == 1);

        network(false);
        pump();
        assertEquals(View.VISIBLE, player.findViewById(R.id.iv_video_play).getVisibility());
        android.app.Dialog ask = ShadowDialog.getLatestDialog();
        assertNotNull(ask);
        assertTrue(textOf(ask), textOf(ask).contains("使用4G/3G播放视频？"));

        tap(ask, "确定");
        pump();
        assertEquals(View.GONE, player.findViewById(R.id.iv_video_play).getVisibility());
        assertTrue(FragmentPlay.PLAY_WITHOUT_WIFI);
    }
}
