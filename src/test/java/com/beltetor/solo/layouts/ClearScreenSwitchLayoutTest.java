package com.beltetor.solo.layouts;

import android.app.Activity;
import android.view.View;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertFalse;

/** Controls of the written layouts that had no room or no word. */
public class ClearScreenSwitchLayoutTest extends LayoutTestSupport {

    /** The replay's clear-screen switch shows its word and hides the teacher's row, as the code toggles it. */
    @Test
    public void replayShowsItsClearScreenSwitch() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 1, System.currentTimeMillis() - 3 * LiveApi.DAY);
        long held = live.classesOf(course).get(0);
        live.startClass(held);
        live.endClass(held);
        long me = login("小明");
        live.settleFree(me, live.skusOf(course).get(0));

        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), held, 1));
        waitUntil("the replay entry", () -> findText(console.getWindow().getDecorView(), "观看回放") != null);
        tap(console.getWindow().getDecorView(), "观看回放");
        final Activity replay = open(nextStarted());
        final View root = replay.getWindow().getDecorView();
        waitUntil("the clear-screen switch", () -> findText(root, "清屏") != null);
        View teacherRow = replay.findViewById(R.id.rl_teacher_info);
        assertSeen("the teacher's row", teacherRow);

        tap(root, "清屏");
        assertSeen("恢复", findText(root, "恢复"));
        assertFalse(teacherRow.isShown());
    }
}
