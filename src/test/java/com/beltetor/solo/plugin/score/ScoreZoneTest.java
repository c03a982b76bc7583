package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.content.Intent;

import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.plugin.score.score.pic.PicScoreActivity;
import com.beltetor.solo.router.Router;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ScoreZoneTest extends AppTest {

    static Activity openScoreZone() {
        Router.buildPostcard("/tools/finger_musicScoreZone").navigation();
        return follow(nextStarted());
    }

    @Test
    public void showsTheHotScoresAndOpensATabScoreAndAPictureScore() {
        login("player");
        final Activity zone = openScoreZone();
        waitUntil("the hot scores", () -> text(zone).contains("送别"));
        String shown = text(zone);
        assertTrue(shown, shown.indexOf("热门曲谱") < shown.indexOf("小星星") && shown.contains("欢乐颂"));

        Views.rowWith(zone, "小星星").performClick();
        Intent tab = nextStarted();
        assertEquals(TGActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(1L, tab.getLongExtra("musicId", 0));

        Views.rowWith(zone, "送别").performClick();
        final PicScoreActivity picture = (PicScoreActivity) follow(nextStarted());
        final RecyclerView pages = Views.list(picture.findViewById(R.id.fragment_container));
        waitUntil("the score's two pages", () -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        // the pages are pictures; under them, where the user scrolls to, the source note
        pages.scrollToPosition(2);
        waitUntil("the note under the pages", () -> text(picture).contains("本曲谱来源于网络网友提供上传"));
    }
}
