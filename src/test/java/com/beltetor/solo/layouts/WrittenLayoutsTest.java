package com.beltetor.solo.layouts;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.PopupWindow;

import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.CourseCategoryResponse;
import com.beltetor.solo.plugin.community.FeedSupport;
import com.beltetor.solo.plugin.score.upload.PicScoreEditActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.user.UserCenterPersonalFragment;
import com.beltetor.solo.utils.IntentUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;

import server.LiveApi;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The layouts and strings written for this build show their entries, buttons and counts. */
public class WrittenLayoutsTest extends LayoutTestSupport {

    @Test
    public void userTabShowsItsFourEntriesAndLeadsToMyOrders() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        long me = login("alice");
        live.settleFree(me, live.skusOf(course).get(0));

        FragmentActivity tab = host(new UserCenterPersonalFragment());
        waitUntil("the entries are shown", () -> text(tab).contains("我的订单"));
        for (String entry : new String[]{"我的订单", "我的发布", "我的收藏", "我的曲谱"}) {
            assertSeen(entry, findText(tab.getWindow().getDecorView(), entry));
        }

        tap(tab.getWindow().getDecorView(), "我的订单");
        final Activity orders = open(nextStarted());
        waitUntil("my order is listed", () -> text(orders).contains("民谣吉他入门"));
        assertTrue(text(orders).contains("报名订单"));
    }

    @Test
    public void sharePanelShowsItsChoicesAndCancelClosesIt() {
        login("author");
        long postId = FeedSupport.publish("My song", "la la");
        login("reader");
        Activity detail = follow(IntentUtils.getPostDetailIntent(app(), postId));
        FeedSupport.focus(detail);

        detail.findViewById(R.id.iv_rigth_image).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        Shadows.shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.foward));
        pump();
        PopupWindow panel = Shadows.shadowOf(app()).getLatestPopupWindow();
        View content = panel.getContentView();
        int[] choices = {R.id.share_to_weixin, R.id.share_to_cycle, R.id.share_to_weibo, R.id.share_to_qq, R.id.share_to_qzone};
        String[] words = {"微信", "朋友圈", "微博", "QQ", "QQ空间"};
        for (int i = 0; i < choices.length; i++) {
            ImageView choice = (ImageView) content.findViewById(choices[i]);
            assertSeen(content.getResources().getResourceEntryName(choices[i]), choice);
            assertNotNull(choice.getDrawable());
            assertNotNull(choice.getContentDescription());
            assertSeen(words[i], findText(content, words[i]));
        }
        assertSeen("取消", findText(content, "取消"));

        tap(content, "取消");
        assertFalse(panel.isShowing());
    }

    @Test
    public void actionBarShowsItsRightHandWord() {
        login("uploader");
        Router.buildPostcard("/tools/finger_Create_PhotoMusicScore").navigation();
        PicScoreEditActivity edit = (PicScoreEditActivity) follow(nextStarted());
        assertSeen("完成 on the new score", findText(edit.getWindow().getDecorView(), "完成"));

        Activity pick = follow(IntentUtils.getInstrumentPickIntent(app(), new ArrayList<CourseCategoryResponse>(), null));
        assertSeen("完成 on the instrument pick", findText(pick.getWindow().getDecorView(), "完成"));
    }

    /** Screens no test reaches: their picture buttons are a finger's size whatever their pictures. */
    @Test
    public void pictureButtonsAreAFingersSize() {
        int[][] screens = {
                {R.layout.training_chapter_aty, R.id.iv_chapterKeypoint, R.id.iv_chapterMusicnote, R.id.iv_chapterPre,
                        R.id.iv_chapterNext, R.id.iv_chapterStart},
                {R.layout.vip_aty_greet_my_class_guide, R.id.iv_close},
                {R.layout.vip_v_video_skin, R.id.iv_vip_video_back, R.id.iv_vip_video_customer_service},
                {R.layout.vh_training_download, R.id.iv_checked},
                {R.layout.vh_train_moment_item, R.id.iv_moment_praise},
                {R.layout.vh_train_related_device, R.id.iv_praise},
                {R.layout.vh_goods_search_goods_list, R.id.iv_praise},
                {R.layout.user_info_item, R.id.relationId},
                {R.layout.aty_single_live_entry, R.id.iv_close},
                {R.layout.course_promotion, R.id.iv_close},
                {R.layout.load_fail_view, R.id.refreshBtn},
                {R.layout.topic_info, R.id.iv_load_left},
                {R.layout.post_nested_audio_media_player, R.id.play_btn},
                {R.layout.aty_deploy_course_add_class, R.id.iv_course_coupon},
                {R.layout.vh_ranking_header, R.id.sdv_king},
                {R.layout.finger_fragment_course_head_pic, R.id.iv_play_video},
                {R.layout.self_audio_media_player, R.id.play_btn},
                {R.layout.self_video_media_player, R.id.play_btn, R.id.zoom_btn},
                {R.layout.self_exo_video_player, R.id.play_btn, R.id.zoom_btn},
                {R.layout.self_wight_order_changelayout_bar, R.id.iv_layout_change}};
        for (int[] screen : screens) {
            Activity shown = Robolectric.buildActivity(Activity.class).setup().get();
            shown.setContentView(screen[0]);
            pump();
            float finger = 32 * shown.getResources().getDisplayMetrics().density;
            for (int i = 1; i < screen.length; i++) {
                View control = shown.findViewById(screen[i]);
                String what = shown.getResources().getResourceEntryName(screen[i]) + " " + control.getWidth() + "x" + control.getHeight();
                assertTrue(what, control.getWidth() >= finger && control.getHeight() >= finger);
            }
        }
        // a liked (or chosen) one shows it: its placeholder picture takes another colour
        android.widget.ImageView like = (android.widget.ImageView) android.view.LayoutInflater.from(app())
                .inflate(R.layout.vh_train_moment_item, null).findViewById(R.id.iv_moment_praise);
        android.graphics.drawable.Drawable unliked = like.getDrawable().getCurrent();
        like.setSelected(true);
        assertTrue("the like looks the same liked", unliked != like.getDrawable().getCurrent());
    }

    @Test
    public void liveSquareRowShowsItsSoldAndCommentCounts() {
        LiveApi live = LiveApi.current();
        long teacher = server().users.create("王老师");
        long course = live.publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + LiveApi.DAY);
        live.settleFree(server().users.create("bob"), live.skusOf(course).get(0));
        live.settleFree(server().users.create("carol"), live.skusOf(course).get(0));
        login("学生");

        final Activity square = open(IntentUtils.getTeachSquareIntent(app()));
        waitUntil("the course is listed", () -> text(square).contains("民谣吉他入门"));
        assertTrue(text(square), text(square).contains("/2人已购"));
        assertTrue(text(square), text(square).contains("0条评价"));
    }
}
