package com.beltetor.solo.learn_music;

import android.app.Activity;

import com.beltetor.media.view.TuoVideoView;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.index.index.IndexPageActivity;
import com.beltetor.solo.manager.TrainingApiManager;
import com.beltetor.solo.plugin.pgc.market.CourseMarketActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.quick_know.detail.view.QuickKnowDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import server.TrainingApi;

import static com.beltetor.solo.plugin.pro.Screens.findExact;
import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.startedOfPath;
import static com.beltetor.solo.plugin.pro.Screens.tap;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The learn-music tab, the home's first: my courses, quick know, course tags and the tools. */
// a tall screen, so the list lays out every section at once
@Config(qualifiers = "h2000dp")
public class LearnMusicTest extends AppTest {

    @Test
    public void theLearnTabShowsMyCoursesQuickKnowAndCourses() {
        long me = login("eve");
        TrainingApiManager.getInstance().saveWatchRecord(app(), 1, 1, 201, null);
        waitUntil("joined", () -> TrainingApi.current().hasJoined(me, 201));

        Activity home = launch(IndexPageActivity.class);
        waitUntil("the learn tab", () -> findText(home, "我的课程(1)") != null);
        Screens.waitText(home, "吉他弹唱入门");
        // the VIP card above my courses has the height of its pages
        assertTrue(home.findViewById(com.beltetor.solo.R.id.vp_card).getHeight() > 100);
        Screens.waitText(home, "吉他小知识");
        tap(findExact(home.getWindow().getDecorView(), "全部"));
        assertNotNull(startedOf(CourseMarketActivity.class));
        tapText(home, "曲谱");
        assertNotNull(startedOfPath("/tools/finger_musicScoreZone"));

        // a quick-know lesson: its video page, and one more watch on its count
        tapText(home, "调音器怎么用");
        Activity lesson = follow(startedOf(QuickKnowDetailActivity.class));
        Screens.waitText(lesson, "看完整课程");
        assertEquals(1, TrainingApi.current().watches(702));

        // another class of quick-know lessons, in turn
        tap(home.findViewById(com.beltetor.solo.R.id.rl_refresh));
        Screens.waitText(home, "什么是大三和弦");
        tapText(home, "节拍与拍号");
        assertNotNull(startedOf(QuickKnowDetailActivity.class));
    }

    /** A new user's learn tab names the instrument the start chose for them. */
    @Test
    public void aNewUsersLearnTabNamesItsInstrument() {
        startApp();
        login("ann");
        Activity home = launch(IndexPageActivity.class);
        android.widget.TextView instrument = home.findViewById(com.beltetor.solo.R.id.tv_choose_instrument);
        waitUntil("the instrument", () -> instrument.isShown() && "吉他".contentEquals(instrument.getText()));
    }

    /** The grid of course tags keeps as wide a margin on its right as on its left. */
    @Test
    public void theCourseTagGridHasEvenSideMargins() {
        login("gus");
        Activity home = launch(IndexPageActivity.class);
        android.view.View grid = Screens.waitText(home, "指弹进阶");
        while (!(grid instanceof android.support.v7.widget.RecyclerView)) {
            grid = (android.view.View) grid.getParent();
        }
        assertEquals(grid.getPaddingLeft(), grid.getPaddingRight());
    }

    /** A quick-know lesson's video, served by the server, plays to its end (no 重试). */
    @Test
    public void aQuickKnowLessonPlaysToItsEnd() {
        login("gus");
        Activity home = launch(IndexPageActivity.class);
        Screens.waitText(home, "调音器怎么用");
        tapText(home, "调音器怎么用");
        Activity lesson = follow(startedOf(QuickKnowDetailActivity.class));
        TuoVideoView video = (TuoVideoView) lesson.findViewById(com.beltetor.solo.R.id.v_video);
        Screens.waitFor("the player", () -> video.getPlayer() != null);
        // it opens on its video: the replay and the next lesson wait for its end
        assertNull(findText(lesson, "重播"));
        Screens.playedToTheEnd(video.getPlayer());
        assertNull(findText(lesson, "重试"));
        // its end offers a replay and the next lesson and asks the lesson again for what to recommend
        waitUntil("the end", () -> findText(lesson, "重播") != null && findText(lesson, "拨片的拿法") != null
                && TrainingApi.current().watches(702) == 2);
    }
}
