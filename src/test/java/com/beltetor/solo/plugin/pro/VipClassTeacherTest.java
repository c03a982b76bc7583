package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.plugin.pro.greet.view.VipGreetActivity;

import org.junit.Test;

import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.toastText;
import static com.beltetor.solo.plugin.pro.Screens.waitFor;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertNotNull;

/** After buying, the class teacher's page: the group code to join with, then on to the course. */
public class VipClassTeacherTest extends AppTest {

    @Test
    public void theClassTeacherGivesTheGroupCode() {
        long me = login("tom");
        long planId = Vip.buy(me, 1);
        Activity page = follow(route("/member/bought_class_teacher").putExtra("categoryId", 1L)
                .putExtra("planId", planId).putExtra("isBoughtResult", 1));
        waitText(page, "欢迎，我是你的音乐班导");
        waitText(page, "你已成功定制【吉他VIP年卡】");
        waitText(page, "VIP" + planId);
        tapText(page, "去上课");
        Intent course = startedOf(VipGreetActivity.class);
        assertNotNull(course);
    }

    @Test
    public void withoutAPurchaseThereIsNoClassTeacher() {
        login("uma");
        follow(route("/member/bought_class_teacher").putExtra("categoryId", 1L).putExtra("planId", 0L));
        waitFor("the refusal", () -> toastText().contains("购买VIP后才能加入班级群"));
    }
}
