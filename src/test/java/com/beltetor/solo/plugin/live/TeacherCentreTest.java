package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;

import com.beltetor.finger_lib_common_base.config.EnvironmentUtils;
import com.beltetor.solo.R;
import com.beltetor.solo.constants.AppConstants;
import com.beltetor.solo.plugin.live.apply.TeacherApplyWelcomeActivity;
import com.beltetor.solo.plugin.live.apply.TeacherEditActivity;
import com.beltetor.solo.plugin.live.manage.TeacherCenterActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.user.UserCenterPersonalFragment;
import com.beltetor.solo.utils.DeepLinkUtils;
import com.beltetor.solo.view.userdetail.UserCenterTeacherActivity;
import com.beltetor.solo.widgetlibrary.textareawithcounter.TextAreaWithCounter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A teacher's centre (opened from a link) with the courses on sale; the teacher edits the introduction there. */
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
        String shown = text(centre);
        assertTrue(shown, shown.contains("+ 关注") && shown.contains("私信"));
        waitForTextBelow(centre, "民谣吉他入门");
        waitForText(centre, "1人报名");
        // the course's first class is a day away: it is to come, not live
        shown = text(centre);
        assertTrue(shown, shown.contains("即将开播") && !shown.contains("正在直播"));
    }

    /** The teacher's own centre offers no following or messaging oneself. */
    @Test
    public void theTeacherIsNotOfferedToFollowOrMessageThemself() {
        aTeacher();
        loginAs(teacher);
        String shown = text(centre());
        assertFalse(shown, shown.contains("关注") || shown.contains("私信"));
    }

    /** The teacher's console shows what was sold and the classes to give, and leads to publishing a course. */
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

    /** The teacher leaves the console before its check is answered: no failure is shown, and the console shows on the return. */
    @Test
    public void theConsoleLeftBeforeItsCheckIsAnsweredShowsOnTheReturn() {
        aTeacher();
        loginAs(teacher);
        ActivityController<UserCenterTeacherActivity> console;
        synchronized (live()) { // the server answers the check once the teacher has left
            console = Robolectric.buildActivity(UserCenterTeacherActivity.class, Router.buildPostcard("/user/teach_center").getIntent(app())).setup();
            console.pause().saveInstanceState(new Bundle()).stop();
        }
        pump();
        assertEquals("", Screens.toastText());
        console.restart().start().resume();
        waitForText(console.get(), "已售3课时,上课0分钟");
    }

    /** Each part of the console is reached by tapping its word on the screen, and the profile's rows are on screen. */
    @Test
    public void theConsoleLeadsToEachPartByItsWords() {
        aTeacher();
        loginAs(teacher);
        Activity console = open(com.beltetor.solo.router.Router.buildPostcard("/user/teach_center").getIntent(app()));
        waitForText(console, "已售3课时,上课0分钟");
        String[][] entries = {{"王老师", "TeacherStoreActivity"}, {"关注", "FollowingActivity"}, {"粉丝", "FansActivity"},
                {"访客", "MyVisitorListActivity"}, {"课程表", "SelfCourseTableActivity"}, {"收益管理", "BalanceManageActivity"}};
        for (String[] entry : entries) {
            LiveTestViews.tapSeen(console, entry[0]);
            Intent next = nextStarted();
            assertTrue(entry[0] + " opened " + next, next != null && next.getComponent().getClassName().endsWith("." + entry[1]));
        }
        // the next class, with its name, leads to its class console
        assertTrue(text(console), text(console).contains("第1课"));
        LiveTestViews.tapSeen(console, "第1课");
        Activity lesson = open(started("TeacherLiveEntryActivity"));
        waitForTextBelow(lesson, "调整时间");
        assertTrue(text(lesson), text(lesson).contains("回放"));

        waitForTextBelow(console, "讲师资料");
        LiveTestViews.tapSeen(console, "讲师资料");
        Activity profile = open(started("TeacherProfileEditActivity"));
        waitForText(profile, "吉他");
        pump();
        for (String row : new String[]{"擅长领域", "教授乐器", "讲师标签", "个人经历"}) {
            LiveTestViews.seen(profile, row);
        }
        LiveTestViews.tapSeen(profile, "优秀学员");
        assertTrue(String.valueOf(peekStarted()), started("TeacherApplyStudentActivity") != null);
    }

    @Test
    public void theTeacherEditsTheIntroduction() {
        aTeacher();
        loginAs(teacher);
        Activity centre = centre();
        android.view.View pen = centre.findViewById(R.id.iv_edit);
        float finger = 32 * centre.getResources().getDisplayMetrics().density;
        assertTrue(pen.getWidth() + "x" + pen.getHeight(), pen.getGlobalVisibleRect(new android.graphics.Rect())
                && pen.getWidth() >= finger && pen.getHeight() >= finger);
        LiveTestViews.tap(pen);
        Intent next = nextStarted();
        assertEquals(TeacherEditActivity.class.getName(), next.getComponent().getClassName());
        Activity edit = open(next);
        ((TextAreaWithCounter) edit.findViewById(R.id.etv_desc)).setText("十五年吉他教学经验，擅长指弹");
        LiveTestViews.tap(edit, "确定");
        waitFor("the introduction is saved", edit, edit::isFinishing);
        assertEquals("十五年吉他教学经验，擅长指弹", live().makeTeacher(teacher).getString("introduce"));
        waitForText(centre, "十五年吉他教学经验，擅长指弹");
    }

    /** A teacher without a showcase saves the introduction too. */
    @Test
    public void aTeacherWithoutAShowcaseEditsTheIntroduction() {
        aTeacher();
        live().makeTeacher(teacher).remove("videoShow");
        live().makeTeacher(teacher).remove("cover");
        loginAs(teacher);
        Activity centre = centre();
        LiveTestViews.tap(centre.findViewById(R.id.iv_edit));
        Activity edit = open(nextStarted());
        ((TextAreaWithCounter) edit.findViewById(R.id.etv_desc)).setText("十五年吉他教学经验");
        LiveTestViews.tap(edit, "确定");
        waitFor("the introduction is saved", edit, edit::isFinishing);
        assertEquals("十五年吉他教学经验", live().makeTeacher(teacher).getString("introduce"));
    }

    /** The user tab's teacher-recruit row opens the server's page; a teacher's links lead to the console and the centre, anyone else's to applying. */
    @Test
    public void theUserTabLeadsATeacherToTheConsoleAndOthersToApplying() throws Exception {
        aTeacher();
        loginAs(teacher);
        FragmentActivity tab = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        tab.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new UserCenterPersonalFragment()).commitNow();
        waitForText(tab, "设置");
        android.support.v7.widget.RecyclerView rows = LiveTestViews.first(tab.getWindow().getDecorView(), android.support.v7.widget.RecyclerView.class);
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        waitForText(tab, "讲师招募");
        LiveTestViews.tap(tab, "讲师招募");
        Activity page = open(started("Html5Activity"));
        String url = EnvironmentUtils.getServerHost() + "/activity/teacher-recruit/index.html?gmtModified=1";
        WebView web = page.findViewById(R.id.html5);
        assertEquals(url, Shadows.shadowOf(web).getLastLoadedUrl());

        // the page asks the app's bridge who is signed in and loads itself again with the answer
        String first = page(url);
        assertTrue(first, first.contains(AppConstants.FINGER_H5_CTRL + ".getUserId()"));
        Object bridge = Shadows.shadowOf(web).getJavascriptInterface(AppConstants.FINGER_H5_CTRL);
        java.lang.reflect.Method getUserId = bridge.getClass().getMethod("getUserId");
        getUserId.setAccessible(true);
        List<Intent> links = linksOn(url + "&userId=" + getUserId.invoke(bridge));
        assertEquals(2, links.size());
        assertEquals(UserCenterTeacherActivity.class.getName(), links.get(0).getComponent().getClassName());
        assertEquals(TeacherCenterActivity.class.getName(), links.get(1).getComponent().getClassName());
        assertEquals(teacher, links.get(1).getLongExtra("teacherId", 0));

        links = linksOn(url + "&userId=" + server().users.create("小红"));
        assertEquals(1, links.size());
        assertEquals(TeacherApplyWelcomeActivity.class.getName(), links.get(0).getComponent().getClassName());
    }

    /** The screens the links of the server's page open, each resolved through the app's route tables. */
    private static List<Intent> linksOn(String url) {
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page(url));
        List<Intent> screens = new ArrayList<>();
        while (href.find()) {
            Intent screen = Router.buildPostcardForUri(Uri.parse(href.group(1))).getIntent(app());
            assertTrue(href.group(1), screen != null);
            screens.add(screen);
        }
        return screens;
    }

    private static String page(String url) {
        try (okhttp3.Response response = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(url).build()).execute()) {
            assertEquals(url, 200, response.code());
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
