package com.beltetor.solo.plugin.minivideo;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.minivideo.play.ActivityMinivideoPlay;

import org.junit.Before;
import org.junit.Test;

import static com.beltetor.media.MediaTesting.decoderPlays;
import static com.beltetor.media.MediaTesting.host;
import static com.beltetor.media.MediaTesting.network;
import static com.beltetor.media.MediaTesting.recycler;
import static com.beltetor.media.MediaTesting.showSurfaces;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class MiniVideoTest extends AppTest {
    private long owner;

    @Before
    public void setUp() {
        owner = server().users.create("cellist");
        network(true);
        decoderPlays(15000);
    }

    private long video(String title, String screenRate) {
        return server().media.addShortVideo(owner, title, server().url() + "/upload/files/" + title.replace(' ', '_') + ".mp4",
                server().url() + "/upload/files/cover.jpg", screenRate);
    }

    @Test
    public void waterfallOpensAVideoFullScreenWhereItIsPlayedAndLiked() {
        final long me = login("viewer");
        final long bach = video("Bach prelude", "9:16");
        video("Scales", "16:9");

        Fragment waterfall = (Fragment) ARouter.getInstance().build("/miniviedo/fragment_mini_video_waterfall").navigation();
        final FragmentActivity tab = host(waterfall);
        waitUntil("both cards", () -> text(tab).contains("Bach prelude"));
        String shown = text(tab);
        assertTrue(shown, shown.indexOf("Scales") < shown.indexOf("Bach prelude"));

        RecyclerView cards = recycler(tab);
        cards.getChildAt(1).performClick();
        Intent open = nextStarted();
        assertEquals(ActivityMinivideoPlay.class.getName(), open.getComponent().getClassName());
        assertEquals(bach, open.getLongExtra("videoId", 0));

        final Activity player = follow(open);
        showSurfaces(player.getWindow().getDecorView());
        waitUntil("the play is counted", () -> server().media.playCount(bach) == 1);
        assertTrue(text(player), text(player).contains("@cellist\nBach prelude"));

        player.findViewById(R.id.iv_minivideo_like).performClick();
        waitUntil("the like reaches the server", () -> server().media.praisers(bach).contains(me));
        pump();
        assertTrue(text(player), text(player).contains("1"));
    }
}
