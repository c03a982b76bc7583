package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.balance.TeacherEarningsWithdrawActivity;
import com.beltetor.solo.plugin.live.balance.TeacherPurseDetailActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A teacher's earnings come in when a class group is over, are listed, and are withdrawn. */
public class EarningsTest extends LiveTest {
    private long teacher;
    private long course;

    private void aTeacherWithTwoSignUps(boolean groupOver) {
        teacher = server().users.create("王老师");
        course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 2, System.currentTimeMillis() - LiveApi.DAY * 3);
        long sku = live().skusOf(course).get(0);
        live().settleFree(server().users.create("小明"), sku);
        live().settleFree(server().users.create("小红"), sku);
        if (groupOver) {
            for (long c : live().classesOf(course)) {
                live().endClass(c);
            }
        }
    }

    @Test
    public void earningsOfAnEndedGroupAreListedAndWithdrawn() {
        aTeacherWithTwoSignUps(true);
        server().users.bindAccount(teacher, 2, "wx-wang", "王老师", "union-wang");
        loginAs(teacher);

        final Activity balance = open(IntentUtils.getBalanceManageIntent(app(), true));
        waitForText(balance, "可提现¥198.00");

        LiveTestViews.tap(balance, "明细");
        Intent detail = nextStarted();
        assertEquals(TeacherPurseDetailActivity.class.getName(), detail.getComponent().getClassName());
        final Activity records = open(detail);
        waitForText(records, "报名收入：民谣吉他入门");

        LiveTestViews.tap(balance.findViewById(R.id.si_balance_withdraw_entry));
        Intent withdraw = nextStarted();
        assertEquals(TeacherEarningsWithdrawActivity.class.getName(), withdraw.getComponent().getClassName());
        final Activity form = open(withdraw);
        waitFor("the withdrawable amount", form, () -> form.findViewById(R.id.etv_withdraw_num) != null);
        // an amount typed too long for a number is refused, and the form stays
        ((EditText) form.findViewById(R.id.etv_withdraw_num)).setText("99999999999999999999");
        assertTrue(!form.findViewById(R.id.btn_confirm).isEnabled());
        ((EditText) form.findViewById(R.id.etv_withdraw_num)).setText("100");
        LiveTestViews.tap(form.findViewById(R.id.btn_confirm));
        waitFor("the withdrawal", form, () -> live().withdrawalsOf(teacher).size() == 1);
        assertEquals(100.0, live().withdrawalsOf(teacher).get(0).getDoubleValue("amount"), 0.001);

        final Activity after = open(IntentUtils.getBalanceManageIntent(app(), true));
        waitForText(after, "可提现¥98.00");

        // the withdrawals tab lists the withdrawal alone, and the record opens with the balance left after it
        final Activity logs = open(detail);
        LiveTestViews.tap(logs, "提现记录");
        waitFor("the withdrawals", logs, () -> recordsOfKind(logs, 2) != null && LiveTestViews.text(recordsOfKind(logs, 2)).contains("提现到微信"));
        String withdrawals = LiveTestViews.text(recordsOfKind(logs, 2));
        assertTrue(withdrawals, !withdrawals.contains("报名收入"));
        LiveTestViews.tap(recordsOfKind(logs, 2), "提现到微信");
        final Activity record = open(started("TeacherEarningDetailsActivity"));
        waitForText(record, "微信");
        // each value stands on the row of its label
        assertTrue(text(record), LiveTestViews.text((android.view.View) LiveTestViews.seen(record, "金额").getParent()).contains("-100.00"));
        assertTrue(text(record), LiveTestViews.text((android.view.View) LiveTestViews.seen(record, "余额").getParent()).contains("98"));
        assertTrue(text(record), LiveTestViews.text((android.view.View) LiveTestViews.seen(record, "交易渠道").getParent()).contains("微信支付"));
    }

    /** The records are listed again when their screen is recreated (e.g. on a turn of the device). */
    @Test
    public void recordsAreListedAgainAfterTheScreenIsRecreated() {
        aTeacherWithTwoSignUps(true);
        loginAs(teacher);
        Activity balance = open(IntentUtils.getBalanceManageIntent(app(), true));
        waitForText(balance, "可提现¥198.00");
        LiveTestViews.tap(balance, "明细");
        org.robolectric.android.controller.ActivityController<TeacherPurseDetailActivity> records =
                org.robolectric.Robolectric.buildActivity(TeacherPurseDetailActivity.class, nextStarted()).setup();
        waitForText(records.get(), "报名收入：民谣吉他入门");
        records.recreate();
        waitForText(records.get(), "报名收入：民谣吉他入门");
    }

    /** The page of the records screen that lists records of a kind (1 earnings, 2 withdrawals), or null. */
    private static android.view.View recordsOfKind(Activity records, int type) {
        for (android.support.v4.app.Fragment f : ((android.support.v4.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            if (f instanceof com.beltetor.solo.plugin.live.balance.TeacherPurseDetailFragment
                    && ((com.beltetor.solo.plugin.live.balance.TeacherPurseDetailFragment) f).getType() == type) {
                return f.getView();
            }
        }
        return null;
    }

    /** Earnings of classes still to be taught are not withdrawable yet. */
    @Test
    public void earningsOfAGroupStillRunningWait() {
        aTeacherWithTwoSignUps(false);
        loginAs(teacher);
        final Activity balance = open(IntentUtils.getBalanceManageIntent(app(), true));
        waitForText(balance, "可提现¥0.00");
        assertTrue(text(balance).contains("¥198.00"));
    }
}
