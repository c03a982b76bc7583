package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.plugin.live.course.MyLivingCourseActivity;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The square's "live now" section leads to the list of the category's courses that are live; links open the one-yuan and the living courses. */
public class LivingListTest extends LiveTest {

    @Test
    public void liveNowSectionOpensTheLivingList() {
        long teacher = server().users.create("王老师");
        long live = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        live().publishCourse(teacher, "指弹进阶", 4, 199, 3, System.currentTimeMillis() + LiveApi.DAY);
        live().startClass(live().classesOf(live).get(0));
        login("学生");

        final Activity square = open(IntentUtils.getTeachSquareIntent(app()));
        waitForText(square, "正在直播");
        LiveTestViews.tap(square, "正在直播");
        Intent next = nextStarted();
        assertEquals(MyLivingCourseActivity.class.getName(), next.getComponent().getClassName());

        final Activity living = open(next);
        waitForText(living, "民谣吉他入门");
        String shown = text(living);
        assertTrue(shown, shown.contains("近期直播"));
        assertFalse(shown, shown.contains("指弹进阶"));
    }

    /** The app's links list the courses on sale at one yuan, and the courses live now. */
    @Test
    public void linksListTheOneYuanAndTheLivingCourses() {
        long teacher = server().users.create("王老师");
        live().publishCourse(teacher, "一元体验课", 4, 1, 1, System.currentTimeMillis() + LiveApi.DAY);
        long live = live().publishCourse(teacher, "指弹进阶", 4, 199, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        live().startClass(live().classesOf(live).get(0));
        login("学生");

        final Activity list = open(DeepLinkUtils.getIntentByUrl("kedouinc://oneyuanCourse", app()));
        waitForText(list, "一元体验课");
        assertFalse(text(list), text(list).contains("指弹进阶"));

        final Activity living = open(DeepLinkUtils.getIntentByUrl("kedouinc://livingCourse", app()));
        waitForText(living, "指弹进阶");
        assertFalse(text(living), text(living).contains("一元体验课"));
    }
}
