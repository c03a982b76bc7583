package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.apply.TeacherApplyLabelActivity;
import com.beltetor.solo.plugin.pro.Screens;
import com.beltetor.solo.router.Router;

import org.junit.Test;
import org.robolectric.Shadows;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The teacher's profile page: the major field, and the self-labels on their own page. */
public class TeacherProfileTest extends LiveTest {
    private long teacher;

    /** The profile page of a guitar teacher, as the teacher centre's entry opens it. */
    private Activity profile() {
        teacher = server().users.create("王老师");
        live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        loginAs(teacher);
        Activity profile = open(Router.buildPostcard("/live/teacher_profile_edit").getIntent(app()));
        waitForText(profile, "吉他");
        return profile;
    }

    /** Types into the screen the profile page opened, confirms, and hands its answer back. */
    private static void answer(Activity profile, Intent started, String typed) {
        Activity form = open(started);
        LiveTestViews.first(form.getWindow().getDecorView(), EditText.class).setText(typed);
        LiveTestViews.tap(form, "完成");
        Shadows.shadowOf(profile).receiveResult(started, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
    }

    @Test
    public void theTeacherChangesTheMajorField() {
        Activity profile = profile();
        LiveTestViews.tap(profile.findViewById(R.id.item_area));
        answer(profile, nextStarted(), "民谣弹唱与指弹");
        waitForText(profile, "民谣弹唱与指弹");
        assertEquals("民谣弹唱与指弹", live().makeTeacher(teacher).getString("majorField"));
    }

    /** A star student the teacher adds is kept and comes back on the profile. */
    @Test
    public void theTeacherAddsAStarStudent() {
        Activity profile = profile();
        LiveTestViews.tap(profile.findViewById(R.id.item_students));
        Intent started = nextStarted();
        assertEquals(com.beltetor.solo.plugin.live.apply.TeacherApplyStudentActivity.class.getName(), started.getComponent().getClassName());
        Activity form = open(started);
        LiveTestViews.first(form.getWindow().getDecorView(), EditText.class).setText("小李，学琴一年考过十级");
        LiveTestViews.tap(form, "完成");
        waitFor("the student is saved", form, form::isFinishing);
        Shadows.shadowOf(profile).receiveResult(started, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
        assertEquals("小李，学琴一年考过十级", live().makeTeacher(teacher).getJSONArray("students").getJSONObject(0).getString("introduce"));

        Activity again = open(Router.buildPostcard("/live/teacher_profile_edit").getIntent(app()));
        waitForText(again, "已添加1位优秀学员");
    }

    /** The experience and star student pages scroll, and their add button (a finger's size) adds a second one. */
    @Test
    public void theTeacherAddsTwoExperiencesAndTwoStarStudents() {
        Activity profile = profile();
        addTwo(profile, R.id.item_experience, "继续添加个人经历", "在琴行教了五年吉他", "带乐队参加比赛");
        assertEquals("带乐队参加比赛", live().makeTeacher(teacher).getJSONArray("experiences").getJSONObject(1).getString("content"));
        addTwo(profile, R.id.item_students, "继续添加优秀学员", "小李，考过十级", "小王，比赛一等奖");
        assertEquals("小王，比赛一等奖", live().makeTeacher(teacher).getJSONArray("students").getJSONObject(1).getString("introduce"));
    }

    /** Opens the profile's row, fills the first card, adds a second by its button (scrolled to, as a finger does) and fills it. */
    private static void addTwo(Activity profile, int row, String add, String first, String second) {
        LiveTestViews.tap(profile.findViewById(row));
        Activity form = open(nextStarted());
        ViewGroup cards = form.findViewById(R.id.ll_container);
        // the empty card's box is card-wide and says what to write; a finger's touch on it takes the focus
        EditText box = LiveTestViews.first(cards.getChildAt(0), EditText.class);
        assertTrue(box.getWidth() + " of " + cards.getWidth() + ", hint " + box.getHint(),
                box.getWidth() == cards.getWidth() && box.getHint() != null && box.getHint().length() > 0);
        Screens.touch(box);
        assertTrue(box.hasFocus());
        box.setText(first);
        LiveTestViews.first(form.getWindow().getDecorView(), ScrollView.class).scrollBy(0, 300);
        pump();
        Screens.touch(LiveTestViews.find(form.getWindow().getDecorView(), add));
        // a card not wanted goes by its 删除
        Screens.touch(cards.getChildAt(1).findViewById(R.id.tv_delete));
        assertEquals(1, cards.getChildCount());
        Screens.touch(LiveTestViews.find(form.getWindow().getDecorView(), add));
        LiveTestViews.first(cards.getChildAt(1), EditText.class).setText(second);
        LiveTestViews.tap(form, "完成");
        waitFor("the list is saved", form, form::isFinishing);
    }

    @Test
    public void theTeacherAddsASelfLabel() {
        Activity profile = profile();
        LiveTestViews.tap(profile.findViewById(R.id.item_label));
        Intent labels = nextStarted();
        assertEquals(TeacherApplyLabelActivity.class.getName(), labels.getComponent().getClassName());
        answer(profile, labels, "耐心细致");
        waitForText(profile, "已添加1个标签");
        assertEquals("耐心细致", live().makeTeacher(teacher).getJSONArray("tags").getString(0));

        // a label in use is offered when part of it is typed
        LiveTestViews.tap(profile.findViewById(R.id.item_label));
        Activity form = open(nextStarted());
        LiveTestViews.first(form.getWindow().getDecorView(), EditText.class).setText("耐心");
        waitUntil("the label offered", () -> {
            PopupWindow offered = Shadows.shadowOf(app()).getLatestPopupWindow();
            ListAdapter rows = offered == null ? null : ((ListView) offered.getContentView()).getAdapter();
            return rows != null && offered.isShowing() && rows.getCount() > 1 && "耐心细致".equals(rows.getItem(1).toString());
        });
    }
}
