package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.apply.TeacherEditActivity;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.widgetlibrary.textareawithcounter.TextAreaWithCounter;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J40, J44: a teacher's centre (opened from a link) with the courses on sale; the teacher edits the introduction there. */
public class TeacherCentreTest extends LiveTest {
    private long teacher;

    /** A teacher with a video as showcase and one course on sale that one student signed up for. */
    private void aTeacher() {
        teacher = server().users.create("王老师");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live().settleFree(server().users.create("小明"), live().skusOf(course).get(0));
        live().makeTeacher(teacher).put("introduce", "十年吉他教学经验");
        live().makeTeacher(teacher).put("videoShow", "http://127.0.0.1/video/show.mp4");
        live().makeTeacher(teacher).put("cover", "http://127.0.0.1/video/show.png");
    }

    private Activity centre() {
        Activity centre = open(DeepLinkUtils.getIntentByUrl("kedouinc://teacherCenter?userId=" + teacher, app()));
        waitForText(centre, "十年吉他教学经验");
        return centre;
    }

    @Test
    public void aVisitorSeesTheTeacherAndTheCoursesOnSale() {
        aTeacher();
        signIn("小红");
        Activity centre = centre();
        waitForText(centre, "王老师");
        waitForText(centre, "民谣吉他入门");
        waitForText(centre, "1人报名");
    }

    /** J40: the teacher's console shows what was sold and the classes to give, and leads to publishing a course. */
    @Test
    public void theTeacherOpensTheConsole() {
        aTeacher();
        loginAs(teacher);
        Activity console = open(com.beltetor.solo.router.Router.buildPostcard("/user/teach_center").getIntent(app()));
        waitForText(console, "已售3课时,上课0分钟");
        String shown = text(console);
        assertTrue(shown, shown.contains("王老师"));
        assertTrue(shown, shown.contains("民谣吉他入门"));
        LiveTestViews.tap(console, "发布课程");
        assertEquals("com.beltetor.solo.plugin.live.deploy.DeployCourseMainActivity", nextStarted().getComponent().getClassName());
    }

    @Test
    public void theTeacherEditsTheIntroduction() {
        aTeacher();
        loginAs(teacher);
        Activity centre = centre();
        LiveTestViews.tap(centre.findViewById(R.id.iv_edit));
        Intent next = nextStarted();
        assertEquals(TeacherEditActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = open(next);
        ((TextAreaWithCounter) edit.findViewById(R.id.etv_desc)).setText("十五年吉他教学经验，擅长指弹");
        LiveTestViews.tap(edit, "确定");
        waitFor("the introduction is saved", edit, edit::isFinishing);
        assertEquals("十五年吉他教学经验，擅长指弹", live().makeTeacher(teacher).getString("introduce"));
        waitForText(centre, "十五年吉他教学经验，擅长指弹");
    }
}
