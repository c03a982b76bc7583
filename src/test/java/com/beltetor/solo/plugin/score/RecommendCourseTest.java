package com.beltetor.solo.plugin.score;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.course.CourseItemDetailActivity;
import com.beltetor.solo.plugin.score.score.course.RecommendCourseActivity;
import com.beltetor.solo.plugin.score.score.gtp.TGActivity;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class RecommendCourseTest extends AppTest {

    @Test
    public void theScoreScreenRecommendsCoursesForTheScoresInstruments() {
        long teacher = server().users.create("王老师");
        long start = System.currentTimeMillis() + LiveApi.DAY;
        LiveApi.current().publishCourse(teacher, "吉他入门三十课", 4, 99, 3, start);
        LiveApi.current().publishCourse(teacher, "尤克里里弹唱", 5, 99, 3, start);
        LiveApi.current().publishCourse(teacher, "钢琴基础", 6, 99, 3, start);
        login("learner");
        final TGActivity score = ScoreViewerTest.openScore(2L);
        final View hint = score.findViewById(R.id.recommend_course_view);
        waitUntil("the course hint", () -> hint.getVisibility() == View.VISIBLE);
        assertTrue(text(score).contains("这首曲子适合入门，跟老师一起学吧"));
        hint.performClick();
        final Activity courses = follow(nextStarted());
        assertEquals(RecommendCourseActivity.class, courses.getClass());
        waitUntil("the courses", () -> text(courses).contains("吉他入门三十课"));
        assertTrue(text(courses).contains("尤克里里弹唱"));
        assertFalse(text(courses).contains("钢琴基础"));

        // a finger on a course's title taps the row around it, which opens the course
        View row = courses.findViewById(R.id.tv_course_title);
        while (!row.hasOnClickListeners() && row.getParent() instanceof View) {
            row = (View) row.getParent();
        }
        assertTrue(row.getWidth() + "x" + row.getHeight(), row.getGlobalVisibleRect(new android.graphics.Rect()) && row.getHeight() > 0);
        row.performClick();
        android.content.Intent opened = nextStarted();
        assertEquals(CourseItemDetailActivity.class.getName(), opened.getComponent().getClassName());
        // the course the server holds opens on its page
        final Activity course = follow(opened);
        waitUntil("the course's page", () -> text(course).contains("立即报名"));
        assertTrue(text(course), text(course).contains("吉他入门三十课"));
    }
}
