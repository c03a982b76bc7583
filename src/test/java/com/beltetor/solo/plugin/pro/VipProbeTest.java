package com.beltetor.solo.plugin.pro;

import android.content.Intent;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.router.Router;

import org.junit.Test;

/** Temporary probe: opens each screen of the part and prints what breaks. */
public class VipProbeTest extends AppTest {
    private void open(Intent intent) {
        login("probe");
        try {
            follow(intent);
        } catch (Throwable t) {
            Throwable root = t;
            while (root.getCause() != null) root = root.getCause();
            StackTraceElement[] st = root.getStackTrace();
            StringBuilder sb = new StringBuilder("PROBE " + intent.getComponent().getShortClassName() + ": " + root + "\n");
            for (int i = 0; i < Math.min(8, st.length); i++) sb.append("    at ").append(st[i]).append('\n');
            System.out.println(sb);
            throw new AssertionError(sb.toString(), t);
        }
    }

    private Intent r(String path) {
        return Router.buildPostcard(path).getIntent(app());
    }

    @Test public void chapter() { open(r("/member/pratice_cards").putExtra("planId", 1L).putExtra("categoryId", 1L)); }
    @Test public void courseware() { open(r("/member/course_wave").putExtra("chapterId", 1L)); }
    @Test public void paySuccess() { open(r("/member/order_result").putExtra("skuId", 1L)); }
    @Test public void signUp() { open(r("/member/order_confirm").putExtra("goodsId", 1L).putExtra("skuId", 1L)); }
    @Test public void redeem() { open(r("/member/buyed_redeem_code")); }
    @Test public void greet() { open(r("/member/pratice_entrance").putExtra("planId", 1L)); }
    @Test public void groupGuide() { open(r("/member/pratice_entrance/group_guide")); }
    @Test public void history() { open(r("/member/evaluation_history")); }
    @Test public void videoGreet() { open(r("/member/evaluation_video_guide")); }
    @Test public void levelGreet() { open(r("/member/evaluation_guide").putExtra("categoryId", 1L)); }
    @Test public void levelH5() { open(r("/member/evaluation_item").putExtra("categoryId", 1L)); }
    @Test public void levelChoose() { open(r("/member/main_evaluation")); }
    @Test public void audio() { open(r("/member/pratice_audio")); }
    @Test public void videoTraining() { open(r("/member/pratice_video")); }
    @Test public void text() { open(r("/member/pratice_text")); }
    @Test public void video() { open(r("/member/pratice_course")); }
    @Test public void knowledge() { open(r("/member/knowledge")); }
    @Test public void learningData() { open(r("/member/learning_data_h5")); }
    @Test public void homework() { open(r("/member/home_work").putExtra("chapterId", 1L)); }
    @Test public void signIn() { open(r("/member/sign_in").putExtra("planId", 1L)); }
    @Test public void qrcode() { open(r("/member/bought_class_teacher_qrcode").putExtra("categoryId", 1L).putExtra("planId", 1L)); }
    @Test public void teacher() { open(r("/member/bought_class_teacher").putExtra("categoryId", 1L).putExtra("planId", 1L)); }
    @Test public void chooseCategory() { open(r("/member/package_choose_category")); }
    @Test public void hwList() { open(r("/homework/list")); }
    @Test public void hwDetail() { open(r("/homework/detail").putExtra("userHomeworkCourseContentId", 1L)); }
    @Test public void preview() { open(r("/video/preview").putExtra("videoPath", "/tmp/x.mp4")); }
    @Test public void pgcPlay() { open(r("/training/pgc_play").putExtra("trainChapterId", 1L)); }
    @Test public void myPurse() { open(r("/training/my_purse_course")); }
    @Test public void complete() { open(r("/training/complete")); }
    @Test public void set() { open(r("/training/chapter_plan_list").putExtra("trainingCourseId", 1L)); }
    @Test public void market() { open(r("/training/course_market")); }
    @Test public void quickKnow() { open(r("/quick_know/detail").putExtra("quickKnowId", 1L)); }
    @Test public void courseUpdate() { open(r("/teaching/notification_post_list")); }
}
