package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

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

    /** The row of a list whose title view shows the text. */
    static View row(View root, int titleId, String title) {
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View child = group.getChildAt(i);
                View name = child.findViewById(titleId);
                if (name != null && name != child && title.equals(((TextView) name).getText().toString())) {
                    View inner = row(child, titleId, title);
                    return inner != null ? inner : child;
                }
            }
        }
        return null;
    }

    @Test
    public void showsTheHotScoresAndOpensATabScoreAndAPictureScore() {
        login("player");
        final Activity zone = openScoreZone();
        waitUntil("the hot scores", () -> text(zone).contains("送别"));
        String shown = text(zone);
        assertTrue(shown, shown.indexOf("热门曲谱") < shown.indexOf("小星星") && shown.contains("欢乐颂"));

        row(zone.getWindow().getDecorView(), R.id.tv_music_track_item_title, "小星星").performClick();
        Intent tab = nextStarted();
        assertEquals(TGActivity.class.getName(), tab.getComponent().getClassName());
        assertEquals(1L, tab.getLongExtra("musicId", 0));

        row(zone.getWindow().getDecorView(), R.id.tv_music_track_item_title, "送别").performClick();
        final PicScoreActivity picture = (PicScoreActivity) follow(nextStarted());
        waitUntil("the score's pages", () -> text(picture).contains("本曲谱来源于网络网友提供上传"));
        android.support.v7.widget.RecyclerView pages = (android.support.v7.widget.RecyclerView)
                picture.findViewById(R.id.fragment_container).findViewWithTag(null);
    }
}
