package com.beltetor.solo.plugin.score;

import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.score.mine.MyMusicTrackFragment;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MyScoresTest extends AppTest {

    static FragmentActivity openMyScores() {
        Router.buildPostcard("/tools/music_score_mine").navigation();
        return (FragmentActivity) follow(nextStarted());
    }

    /** The score widget of the list row whose title is the given one. */
    static View scoreOf(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            View name = row.findViewById(R.id.tv_name);
            if (name != null && title.equals(((android.widget.TextView) name).getText().toString())) {
                return row.findViewById(R.id.v_music_score);
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void aFavouriteFromTheScoreScreenIsListedInMyScoresAndCanBeDeleted() {
        long me = login("collector");
        final TGActivity score = ScoreViewerTest.openScore(2L);
        score.findViewById(R.id.iv_postCollect).performClick();
        waitUntil("the favourite is saved", () -> score.findViewById(R.id.iv_postCollect).isSelected());
        assertEquals(Collections.singletonList(2L), server().score.favouritesOf(me));
        score.finish();

        final FragmentActivity mine = openMyScores();
        waitUntil("my scores", () -> text(mine).contains("欢乐颂"));
        MyMusicTrackFragment fragment = (MyMusicTrackFragment) mine.getSupportFragmentManager().getFragments().get(0);
        RecyclerView list = fragment.getInnerFragment().getRecyclerView();
        // a long press on the score offers to delete it
        scoreOf(list, "欢乐颂").performLongClick();
        fragment.onContextItemSelected(new RoboMenuItem(MyMusicTrackFragment.DELETE_SCORE));
        waitUntil("the score left my scores", () -> !text(mine).contains("欢乐颂"));
        assertEquals(Collections.emptyList(), server().score.favouritesOf(me));
    }
}
