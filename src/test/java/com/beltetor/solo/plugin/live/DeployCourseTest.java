package com.beltetor.solo.plugin.live;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.R;
import com.beltetor.solo.selfwidget.ExpandSettingItemView;
import com.beltetor.solo.utils.DeepLinkUtils;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;
import server.MediaApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** A teacher publishes a new course through the wizard, previews it, publishes it and shares it. */
public class DeployCourseTest extends LiveTest {
    private final java.util.Map<Activity, ShadowActivity.IntentForResult> asked = new java.util.HashMap<>();

    /** A teacher opens the wizard (from the "publish a course" link) once the form's choices are in. */
    private Activity wizard() {
        long teacher = server().users.create("王老师");
        live().makeTeacher(teacher).put("introduce", "十年吉他教学经验");
        loginAs(teacher);
        Activity main = open(DeepLinkUtils.getIntentByUrl("kedouinc://deployCourse", app()));
        // the loading note stays until the form's choices are in
        waitFor("the form's choices", main, () -> server().requests().toString().contains("deployFormInit") && dialogWith(R.id.tv_dialog_message) == null);
        return main;
    }

    /** The teacher types the course's title (the field keeps it once it loses the focus). */
    private static void title(Activity main) {
        EditText title = main.findViewById(R.id.etv_title);
        assertTrue(title.requestFocus());
        title.setText("民谣吉他弹唱入门");
    }

    /** The screen the caller started for a result (taken off the list of started screens too). */
    private Intent askedBy(Activity caller) {
        ShadowActivity.IntentForResult next = Shadows.shadowOf(caller).getNextStartedActivityForResult();
        assertNotNull("a screen started for a result", next);
        for (Intent started = nextStarted(); started != null && !next.intent.filterEquals(started); started = nextStarted()) {
            // screens started without a result before it
        }
        asked.put(caller, next);
        return next.intent;
    }

    /** The caller gets this answer from the screen it asked (as that screen would give it). */
    private void answer(Activity caller, Intent result) {
        Shadows.shadowOf(caller).receiveResult(askedBy(caller), Activity.RESULT_OK, result);
        pump();
    }

    /** The caller gets the result a screen it asked (opened with openAsked) finished with. */
    private void backTo(Activity caller, Activity screen) {
        waitFor("the screen is done", screen, screen::isFinishing);
        Shadows.shadowOf(caller).receiveResult(asked.get(caller).intent, Shadows.shadowOf(screen).getResultCode(), Shadows.shadowOf(screen).getResultIntent());
        pump();
    }

    private Activity openAsked(Activity caller) {
        return open(askedBy(caller));
    }

    private static Dialog latestDialog() {
        pump();
        return ShadowDialog.getLatestDialog();
    }

    private static String photo() throws Exception {
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        Bitmap.createBitmap(854, 480, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, png);
        return file("cover.png", png.toByteArray()).getAbsolutePath();
    }

    private static File file(String name, byte[] bytes) throws Exception {
        File file = new File(app().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(bytes);
        }
        return file;
    }

    private static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        String text = ShadowToast.getTextOfLatestToast();
        return text != null || toast == null ? text : LiveTestViews.text(toast.getView()).trim();
    }

    /** The teacher fills each step of the wizard as the screens ask. */
    private void fillTheWizard(Activity main) throws Exception {
        fillTheWizard(main, "99");
    }

    private void fillTheWizard(Activity main, String price) throws Exception {
        // cover: a photo from the gallery, then the crop screen's picture
        LiveTestViews.tap(main.findViewById(R.id.block_cover));
        main.onContextItemSelected(new RoboMenuItem(1));
        String cover = photo();
        answer(main, new Intent().putStringArrayListExtra(MultiImageSelectorActivity.EXTRA_RESULT, new ArrayList<>(Collections.singletonList(cover))));
        answer(main, new Intent().putExtra("clipPicPath", cover));
        // instrument, then the course's type and who it is for
        LiveTestViews.tapSeen(main, "乐器");
        Dialog instruments = latestDialog();
        LiveTestViews.tap(instruments.getWindow().getDecorView(), "吉他");
        LiveTestViews.tap(instruments.findViewById(R.id.btn_complete));
        LiveTestViews.tapSeen(main, "课程属性");
        Dialog attributes = latestDialog();
        LiveTestViews.tap(attributes.getWindow().getDecorView(), "小班课");
        LiveTestViews.tap(attributes.getWindow().getDecorView(), "零基础");
        LiveTestViews.tap(attributes.findViewById(R.id.btn_complete));
        // a label from the instrument's suggestions
        LiveTestViews.tapSeen(main, "课程标签");
        Activity labels = openAsked(main);
        LiveTestViews.tap(labels, "弹唱");
        LiveTestViews.tap(labels, "完成");
        backTo(main, labels);
        // the study target (the text input screen's answer)
        LiveTestViews.tapSeen(main, "学习目标");
        answer(main, new Intent().putExtra("defaultInput", "学会十首弹唱曲目"));
        // the outline: one lesson of an hour, and the key point
        LiveTestViews.tap(main.findViewById(R.id.block_outline));
        Activity outlines = openAsked(main);
        LiveTestViews.tap(outlines.findViewById(R.id.hint_button));
        Activity lesson = openAsked(outlines);
        ((EditText) lesson.findViewById(R.id.et_title)).setText("认识吉他与调音");
        LiveTestViews.tap(lesson.findViewById(R.id.tv_duration));
        android.widget.ListView lengths = LiveTestViews.first(latestDialog().getWindow().getDecorView(), android.widget.ListView.class);
        Shadows.shadowOf(lengths).performItemClick(3);
        // the lesson's score sheet as an attachment, picked from the device's files
        LiveTestViews.tap(lesson.findViewById(R.id.tv_attachment));
        Activity attachments = openAsked(lesson);
        LiveTestViews.tap(attachments.findViewById(R.id.tv_add));
        answer(attachments, new Intent().setData(android.net.Uri.fromFile(file("score.pdf", "%PDF-1.4 C和弦".getBytes("UTF-8")))));
        LiveTestViews.tap(attachments, "完成");
        backTo(lesson, attachments);
        LiveTestViews.tap(lesson, "完成");
        backTo(outlines, lesson);
        LiveTestViews.tap(outlines.findViewById(R.id.item_key_point));
        answer(outlines, new Intent().putExtra("defaultInput", "C和弦与扫弦"));
        LiveTestViews.tap(outlines.findViewById(R.id.btn_complete));
        backTo(main, outlines);
        // a class group: price, places, the original price and the start
        LiveTestViews.tap(main.findViewById(R.id.block_class));
        Activity groups = open(started("CourseSkuDetailActivity"));
        LiveTestViews.tap(groups.findViewById(R.id.tv_add));
        Activity group = openAsked(groups);
        ((ExpandSettingItemView) group.findViewById(R.id.item_price)).getCenterEtv().setText(price);
        ((ExpandSettingItemView) group.findViewById(R.id.item_quantity)).getCenterEtv().setText("30");
        ((ExpandSettingItemView) group.findViewById(R.id.item_origin_price)).getCenterEtv().setText("199");
        LiveTestViews.tap(group.findViewById(R.id.item_course_time));
        LiveTestViews.tap(latestDialog().getWindow().getDecorView(), "确认");
        LiveTestViews.tap(group.findViewById(R.id.btn_complete));
        backTo(groups, group);
        groups.onBackPressed();
    }

    /** The filled wizard's preview (after the first-time note on prices). */
    private Activity preview() throws Exception {
        Activity main = wizard();
        fillTheWizard(main);
        title(main);
        LiveTestViews.tap(main.findViewById(R.id.btn_preview));
        Dialog note = latestDialog();
        assertTrue("no note on prices; toast: " + toast(), LiveTestViews.text(note.getWindow().getDecorView()).contains("知道了"));
        LiveTestViews.tap(note.getWindow().getDecorView(), "知道了");
        Activity preview = open(started("DeployCourseItemPreviewActivity"));
        waitForText(preview, "民谣吉他弹唱入门");
        return preview;
    }

    /** Publishes or saves from the preview: the files go up first; answers the page the app opens then. */
    private Intent submit(Activity preview, int button) {
        LiveTestViews.tap(preview.findViewById(button));
        // off wifi the app asks before it spends mobile data
        Dialog mobileData = latestDialog();
        assertTrue(LiveTestViews.text(mobileData.getWindow().getDecorView()).contains("继续上传将消耗"));
        LiveTestViews.tap(mobileData.findViewById(android.R.id.button1));
        waitFor("the course is sent", preview, preview::isFinishing);
        return started("DeployCourseSuccessActivity");
    }

    @Test
    public void theTeacherPublishesACourseAndSharesIt() throws Exception {
        // the preview, then publishing uploads the cover and the attachment
        Intent done = submit(preview(), R.id.btn_publish);

        JSONObject course = live().courseState(done.getLongExtra("courseItemId", 0));
        assertEquals("民谣吉他弹唱入门", course.getString("name"));
        assertEquals(1, course.getIntValue("status"));
        assertNotNull("the cover was uploaded", server().media.file(MediaApi.keyOf(course.getString("cover"))));
        assertEquals(99.0, course.getDoubleValue("price"), 0.001);
        assertEquals(1, live().skusOf(course.getLongValue("courseItemId")).size());
        JSONObject sheet = course.getJSONArray("lessons").getJSONObject(0).getJSONArray("attachment").getJSONObject(0);
        assertEquals("score.pdf", sheet.getString("name"));
        assertNotNull("the attachment was uploaded", server().media.file(MediaApi.keyOf(sheet.getString("path"))));

        // the published page shares the course, and leads to the teacher's courses
        Activity success = open(done);
        waitForText(success, "分享给学员");
        LiveTestViews.tap(success, "分享给学员");
        waitFor("the share panel", success, () -> Shadows.shadowOf(app()).getLatestPopupWindow() != null);
        PopupWindow panel = Shadows.shadowOf(app()).getLatestPopupWindow();
        assertTrue(panel.isShowing());
        assertTrue(server().requests().toString().contains("courseItemForwardText?bizId=" + course.getLong("courseItemId")));
        panel.dismiss();
        LiveTestViews.tap(success, "查看我的课程");
        Activity manage = open(started("CourseItemManageActivity"));
        waitForText(manage, "民谣吉他弹唱入门");
    }

    @Test
    public void theTeacherSavesTheCourseToPublishLater() throws Exception {
        Intent done = submit(preview(), R.id.btn_save);
        long id = done.getLongExtra("courseItemId", 0);
        assertEquals(0, live().courseState(id).getIntValue("status"));
        Activity saved = open(done);
        waitForText(saved, "课程已保存到“待发布”");
        LiveTestViews.tap(saved, "查看课程管理");
        Activity manage = open(started("CourseItemManageActivity"));
        waitForText(manage, "民谣吉他弹唱入门");

        // later the teacher edits the course's title, and publishes it
        LiveTestViews.tap(manage.findViewById(R.id.ll_single_course_item_edit));
        Activity form = open(started("DeployCourseMainActivity"));
        waitForText(form, "已有1班次");
        EditText title = form.findViewById(R.id.etv_title);
        assertTrue(title.requestFocus());
        title.setText("民谣吉他弹唱进阶");
        LiveTestViews.tap(form.findViewById(R.id.btn_preview));
        Activity preview = open(started("DeployCourseItemPreviewActivity"));
        waitForText(preview, "民谣吉他弹唱进阶");
        LiveTestViews.tap(preview.findViewById(R.id.btn_publish));
        waitFor("the edit is saved", preview, preview::isFinishing);
        JSONObject course = live().courseState(id);
        assertEquals("民谣吉他弹唱进阶", course.getString("name"));
        assertEquals(1, course.getIntValue("status"));
        assertEquals(1, live().skusOf(id).size());
    }

    /** The outline block is marked 必填 in its corner (a mark given no word fails to draw). */
    @Test
    public void theOutlineBlockIsMarkedRequired() {
        Activity main = wizard();
        android.view.View mark = main.findViewById(R.id.block_outline).findViewById(R.id.corner_mark);
        assertTrue(mark.isShown());
        android.graphics.Canvas canvas = new android.graphics.Canvas(Bitmap.createBitmap(mark.getWidth(), mark.getHeight(), Bitmap.Config.ARGB_8888));
        mark.draw(canvas);
        assertEquals("必填", Shadows.shadowOf(canvas).getDrawnTextEvent(0).text);
    }

    /** A class group at the lowest price the form allows, 9.9 yuan, is taken. */
    @Test
    public void aClassAtTheLowestPriceIsTaken() throws Exception {
        Activity main = wizard();
        // the group's screen closes only once it has taken the price
        fillTheWizard(main, "9.9");
        assertEquals(1, com.beltetor.solo.plugin.live.deploy.draft.DraftManager.getInstance().getDraft().getCourseItemClassModels().size());
    }

    /** The teacher writes two texts of the course's details, deletes the first and edits the other. */
    @Test
    public void aTextIsEditedAfterAnotherIsDeleted() {
        Activity main = wizard();
        LiveTestViews.tap(main.findViewById(R.id.block_pic));
        Activity details = open(started("DeployCourseDescriptionActivity"));
        for (String words : new String[]{"第一段介绍", "第二段介绍"}) {
            LiveTestViews.tap(details.findViewById(R.id.iv_add_text));
            Activity input = openAsked(details);
            LiveTestViews.first(input.getWindow().getDecorView(), EditText.class).setText(words);
            LiveTestViews.tap(input, "完成");
            backTo(details, input);
        }
        android.view.ViewGroup texts = details.findViewById(R.id.ll_drag);
        LiveTestViews.tap(texts.getChildAt(0).findViewById(R.id.post_edit_area_remove_image));
        LiveTestViews.tap(details, "第二段介绍");
        Activity input = openAsked(details);
        LiveTestViews.first(input.getWindow().getDecorView(), EditText.class).setText("第二段改过");
        LiveTestViews.tap(input, "完成");
        backTo(details, input);
        waitForText(details, "第二段改过");
    }

    @Test
    public void aCourseWithoutACoverIsNotPreviewed() {
        Activity main = wizard();
        title(main);
        LiveTestViews.tap(main.findViewById(R.id.btn_preview));
        pump();
        assertEquals("请选择封面", toast());
        assertEquals(null, started("DeployCourseItemPreviewActivity"));
    }
}
