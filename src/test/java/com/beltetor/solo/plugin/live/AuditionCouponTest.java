package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.plugin.live.coupon.AuditionDetailActivity;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** J31: from "my assets", an audition coupon leads to the courses it can be used on. */
public class AuditionCouponTest extends LiveTest {

    @Test
    public void anAuditionCouponShowsTheCoursesItIsFor() {
        long teacher = server().users.create("王老师");
        long start = System.currentTimeMillis() + LiveApi.DAY;
        live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, start);
        // another teacher's guitar course: the coupon is not for it
        live().publishCourse(server().users.create("李老师"), "古典吉他进阶", 4, 199, 3, start);
        long coupon = live().addAuditionCoupon(teacher, "王老师试听券");
        long me = signIn("小明");
        live().giveCoupon(me, coupon, System.currentTimeMillis() + 30 * LiveApi.DAY);

        // my assets, at the coupons
        final Activity assets = open(IntentUtils.getPropertyAtIntent(app(), 2));
        waitForText(assets, "立即使用");
        LiveTestViews.tap(assets, "立即使用");
        waitFor("the coupon's courses", assets, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(AuditionDetailActivity.class.getName(), next.getComponent().getClassName());

        final Activity courses = open(next);
        waitForText(courses, "吉他");
        waitForText(courses, "民谣吉他入门");
        assertFalse(text(courses).contains("古典吉他进阶"));
    }
}
