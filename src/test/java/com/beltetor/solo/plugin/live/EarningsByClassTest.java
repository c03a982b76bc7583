package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.balance.CourseEarnLogsActivity;
import com.beltetor.solo.plugin.live.balance.TeacherEarnActivity;
import com.beltetor.solo.plugin.live.balance.TeacherSkuEarnDetailActivity;
import com.beltetor.solo.plugin.live.course.CourseEarnDetailEarnListActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** From the balance, the teacher's sold class groups, one group's earnings, its classes and its sign-ups. */
public class EarningsByClassTest extends LiveTest {

    /** A teacher whose 3-class group two students signed up for at 99 yuan; the group is over. */
    private void aSoldGroupThatIsOver() {
        long teacher = server().users.create("王老师");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() - LiveApi.DAY * 4);
        long sku = live().skusOf(course).get(0);
        live().settleFree(server().users.create("小明"), sku);
        live().settleFree(server().users.create("小红"), sku);
        for (long c : live().classesOf(course)) {
            live().endClass(c);
        }
        loginAs(teacher);
    }

    /** The balance leads to the sold class groups, and a group to its earnings detail. */
    private Activity groupDetail() {
        final Activity balance = open(IntentUtils.getBalanceManageIntent(app(), true));
        waitForText(balance, "可提现¥198.00");
        LiveTestViews.tap(balance.findViewById(R.id.si_balance_earn_entry));
        Intent next = nextStarted();
        assertEquals(TeacherEarnActivity.class.getName(), next.getComponent().getClassName());
        final Activity groups = open(next);
        waitForText(groups, "民谣吉他入门");
        waitForText(groups, "等2人");

        LiveTestViews.tap(groups.findViewById(R.id.rl_teacher_earn_item));
        next = nextStarted();
        assertEquals(TeacherSkuEarnDetailActivity.class.getName(), next.getComponent().getClassName());
        final Activity detail = open(next);
        waitForText(detail, "民谣吉他入门");
        scrollTo(detail, 5);
        waitForText(detail, "进度3/3");
        return detail;
    }

    /** Scrolls the screen's list until the row is in view. */
    private static void scrollTo(Activity screen, int row) {
        LiveTestViews.first(screen.getWindow().getDecorView(), RecyclerView.class).scrollToPosition(row);
        pump();
    }

    @Test
    public void theSoldGroupShowsItsEarnings() {
        aSoldGroupThatIsOver();
        Activity detail = groupDetail();
        scrollTo(detail, 9);
        waitForText(detail, "第1课");
        // the earnings, each on the row of its label, and how they are counted
        scrollTo(detail, 0);
        scrollUntilSeen(detail, "收益说明");
        assertTrue(text(detail), LiveTestViews.text((android.view.View) LiveTestViews.seen(detail, "已入账").getParent()).contains("¥198.00"));
        LiveTestViews.tapSeen(detail, "收益说明");
        assertTrue(String.valueOf(peekStarted()), started("Html5Activity") != null);
    }

    /** The group's earnings by class. */
    @Test
    public void theGroupsEarningsAreListedByClass() {
        aSoldGroupThatIsOver();
        Activity detail = groupDetail();
        scrollTo(detail, 8);
        LiveTestViews.tap(detail, "入账明细");
        Intent next = nextStarted();
        assertEquals(CourseEarnDetailEarnListActivity.class.getName(), next.getComponent().getClassName());
        final Activity classes = open(next);
        waitForText(classes, "第3课");
        waitForText(classes, "入账 ¥66.00");
    }

    /** Who signed up for the group. */
    @Test
    public void theGroupsSignUpsAreLogged() {
        aSoldGroupThatIsOver();
        Activity detail = groupDetail();
        scrollTo(detail, 0);
        // the head of the detail: the latest of the students who signed up
        LiveTestViews.tap(detail, "小红");
        Intent next = nextStarted();
        assertEquals(CourseEarnLogsActivity.class.getName(), next.getComponent().getClassName());
        final Activity logs = open(next);
        waitForText(logs, "小红");
        waitForTextBelow(logs, "小明");
        waitForText(logs, "报名了课程");
    }
}
