package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.plugin.live.plaza.TeacherManualActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher reads the teacher manual from the own teacher centre, and from it the rules. */
public class TeacherManualTest extends LiveTest {

    @Test
    public void teacherReadsTheManualAndTheRules() {
        long teacher = server().users.create("王老师");
        live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        loginAs(teacher);
        final Activity centre = open(IntentUtils.getTeacherCenterIntent(app(), teacher));
        waitForText(centre, "讲师手册");

        LiveTestViews.tap(centre, "讲师手册");
        Intent next = nextStarted();
        assertEquals(TeacherManualActivity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertTrue(url, url.contains(String.valueOf(teacher)));

        final Activity manual = open(next);
        LiveTestViews.tap(manual, "讲师细则");
        Intent rules = nextStarted();
        assertEquals(IntentUtils.getTeacherRulesIntent(app()).getComponent(), rules.getComponent());
    }
}
