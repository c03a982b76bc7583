package com.beltetor.solo.view.discover;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.community.FeedTest;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The rankings page of the discover section, as the weekly-rank card of the achievements opens it. */
@Config(qualifiers = "w400dp-h2000dp")
public class RankingTest extends FeedTest {

    @Test
    public void activeStarsAreRankedByTheirPostsAndComments() {
        login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars");
        FeedSupport.publish("Bob's boogie", "eight to the bar");
        login("carl");
        FeedSupport.comment(postId, "great");
        login("ann");

        Router.buildPostcard("/discover/main_rank").navigation();
        Intent next = nextStarted();
        assertEquals(ActiveTalentActivity.class.getName(), next.getComponent().getClassName());
        Activity ranks = follow(next);

        String shown = text(ranks);
        assertTrue(shown, shown.contains("活跃之星"));
        int bobAt = line(ranks, "bob");
        int carlAt = line(ranks, "carl");
        assertTrue(shown, bobAt >= 0 && carlAt > bobAt);
        assertTrue(shown, shown.contains("0 活跃度"));
    }

    @Test
    public void aRemovedPostNoLongerCounts() {
        long bob = login("bob");
        long postId = FeedSupport.publish("Bob's blues", "twelve bars");
        login("carl");
        FeedSupport.comment(postId, "great");
        signIn(bob);
        FeedSupport.<Integer>await(cb -> com.beltetor.solo.manager.PostManager.getInstance().removeFeaturedPost(app(), cb, postId));

        com.beltetor.library.net.query.BaseQuery query = new com.beltetor.library.net.query.BaseQuery();
        query.type = DiscoveryRankingListFrg.TYPE_LAST_WEEK_ACTIVE_STAR;
        com.beltetor.solo.dto.TopUserListResp ranks = FeedSupport.<com.beltetor.solo.dto.TopUserListResp>await(cb ->
                com.beltetor.solo.manager.UserApi.getInstance().fetchTopUsers(app(), query, cb, null)).value;

        assertEquals(1, ranks.getTopUserResponseList().getPageData().size());
        assertEquals("carl", ranks.getTopUserResponseList().getPageData().get(0).getUserNick());
        assertEquals(null, ranks.getTopUserResponse().getRank());
    }

    @Test
    public void practiceTimeIsRankedUnderTrainingTalentsAndARowTellsWhatWasPractised() {
        login("bob");
        practise(20111L, 30);
        login("carl");
        practise(20211L, 12);
        login("ann");

        Router.buildPostcard("/discover/main_rank").withInt("rankIndex", 1).navigation();
        final Activity ranks = follow(nextStarted());
        waitUntil("the practice ranking", () -> line(ranks, "carl") >= 0);
        assertTrue(text(ranks), line(ranks, "bob") < line(ranks, "carl"));
        assertTrue(server().requests().toString(), server().requests().toString().contains("type=3"));

        FeedSupport.tap(ranks, "bob");
        waitUntil("the pop-up", () -> org.robolectric.shadows.ShadowDialog.getLatestDialog() != null
                && org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        String told = visibleText(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(told, told.contains("第1课 认识吉他 30分钟") && told.contains("上周达人榜第"));
    }

    /** The learning record's weekly rank entry shows its word, also with no rank yet, and opens the rankings. */
    @Test
    public void learningRecordsWeeklyRankEntryOpensTheRankings() {
        login("ann");
        Router.buildPostcard("/user/learn_record").navigation();
        final Activity record = follow(nextStarted());
        waitUntil("the weekly rank entry", () -> FeedSupport.findText(record.getWindow().getDecorView(), "上周排名") != null);
        android.view.View entry = FeedSupport.findText(record.getWindow().getDecorView(), "上周排名");
        assertTrue(entry.getWidth() + "x" + entry.getHeight(), entry.getGlobalVisibleRect(new android.graphics.Rect()));

        FeedSupport.tap(record, "上周排名");
        assertEquals(ActiveTalentActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    /** Practice of a lesson uploaded as the training player does at its end. */
    private static void practise(long lessonId, long minutes) {
        com.beltetor.solo.dto.TrainingInfoSyncRequest record = new com.beltetor.solo.dto.TrainingInfoSyncRequest();
        record.setLevelTypeId(lessonId);
        record.setTotalTime(minutes * 60000);
        record.setIsFinished(1);
        java.util.ArrayList<com.beltetor.solo.dto.TrainingInfoSyncRequest> records = new java.util.ArrayList<>();
        records.add(record);
        FeedSupport.<Long>await(cb -> com.beltetor.solo.manager.TrainingApiManager.getInstance().syncTrainingInfo(app(), records, cb));
    }
}
