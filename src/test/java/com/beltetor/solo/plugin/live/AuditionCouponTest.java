package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.plugin.live.coupon.AuditionDetailActivity;
import com.beltetor.solo.view.userdetail.PropertyActivity;

import org.junit.Test;

import server.LiveApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** An audition coupon in "my assets" lists the courses it can be used on. */
public class AuditionCouponTest extends LiveTest {

    @Test
    public void auditionCouponShowsItsCourses() {
        long teacher = server().users.create("王老师");
        long other = server().users.create("李老师");
        live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live().publishCourse(other, "古典吉他", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        long coupon = live().addAuditionCoupon(teacher, "吉他试听券");
        long me = login("学生");
        live().giveCoupon(me, coupon, System.currentTimeMillis() + LiveApi.DAY);

        Activity assets = launch(PropertyActivity.class, new Intent().putExtra("propertyIndex", 2));
        LiveTestViews.tap(assets, "优惠券");
        waitForText(assets, "吉他试听券");
        LiveTestViews.tap(assets, "吉他试听券");
        Intent next = nextStarted();
        assertEquals(AuditionDetailActivity.class.getName(), next.getComponent().getClassName());
        Activity courses = open(next);
        waitForText(courses, "民谣吉他入门");
        assertFalse(text(courses).contains("古典吉他"));
    }
}
