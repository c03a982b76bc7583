package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.media.MediaTesting;
import com.beltetor.solo.R;
import com.beltetor.solo.live.models.http.LiveBaseResponse;
import com.beltetor.solo.login2.LoginHelper;
import com.beltetor.solo.plugin.live.room.EnterStudentEndActivity;
import com.beltetor.solo.plugin.live.room.EnterTeacherEndActivity;
import com.beltetor.solo.plugin.live.room.EntertainStartActivity;
import com.beltetor.solo.plugin.live.room.show.EntertainLiveActivity;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.forum.EnterLiveActivity;
import com.beltetor.solo.view.userdetail.EditIcon;
import com.beltetor.solo.zmrz.ZMCertActivity;
import com.tencent.imsdk.LocalImGroups;
import com.tencent.imsdk.TIMManager;

import me.nereo.multi_image_selector.MultiImageSelectorActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** An entertainment live (a chat room of one anchor), from the LIVE entrance to its end. */
public class EntertainLiveTest extends LiveTest {

    /** The LIVE entrance, tapped to start a live. */
    private static Activity startTapped() {
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        Activity entrance = open(new Intent(app(), EnterLiveActivity.class));
        LiveTestViews.tap(entrance.findViewById(R.id.iv_start_live));
        return entrance;
    }

    /** A photo in the gallery. */
    private static String photo() throws Exception {
        File file = new File(app().getCacheDir(), "cover.png");
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(854, 480, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xff336699);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getPath();
    }

    /** The newest screen the activity asked an answer of, of that type. */
    private static Intent askedFor(ShadowActivity screen, Class<?> type) {
        ShadowActivity.IntentForResult asked;
        while ((asked = screen.getNextStartedActivityForResult()) != null) {
            if (asked.intent.getComponent() != null && type.getName().equals(asked.intent.getComponent().getClassName())) {
                return asked.intent;
            }
        }
        throw new AssertionError("no " + type.getSimpleName() + " was asked");
    }

    /** The viewer's phone (its own chat session): in the LIVE entrance's list he taps her live (he leaves it at the test's end). */
    private Activity viewerEnters(long viewer, long anchor, long liveId) {
        LoginHelper.logoutIm();
        loginAs(viewer);
        Activity entrance = open(new Intent(app(), EnterLiveActivity.class));
        waitForText(entrance, server().users.profile(anchor).getString("nick"));
        // (he takes up his phone: the app drops a tap on a live within 2 s of the last tap)
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
        LiveTestViews.tap(entrance, "周末弹唱");
        final Intent[] opened = new Intent[1];
        waitFor("the room's intent", entrance, () -> (opened[0] = started("EntertainLiveActivity")) != null);
        Activity viewerRoom = open(opened[0]);
        waitFor("the viewer is in the chat room", viewerRoom, () -> LocalImGroups.memberIds(String.valueOf(liveId)).contains(String.valueOf(viewer)));
        return room = viewerRoom;
    }

    /** A call of a user's other phone to the server (path under /api/v1.0); its answer. */
    private static JSONObject otherPhone(long user, String path, JSONObject body) {
        Request request = new Request.Builder().url(server().url() + "/api/v1.0" + path)
                .header("Authorization", "Bearer " + server().users.issueToken(user))
                .post(RequestBody.create(MediaType.parse("application/json"), body.toJSONString())).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSONObject.parseObject(response.body().string());
            assertEquals(answer.toJSONString(), 0, answer.getIntValue("status"));
            return answer.getJSONObject("res");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** A certified anchor goes live on her other phone, in her chat room; the live's id. */
    private static long liveOnHerOtherPhone(long anchor) {
        server().users.profile(anchor).put("certified", true);
        JSONObject made = new JSONObject();
        made.put("coverPath", "http://127.0.0.1/cover.png");
        made.put("title", "周末弹唱");
        made.put("screenDirection", 1);
        long liveId = otherPhone(anchor, "/users/" + anchor + "/entertainRequest/create", made).getLongValue("liveId");
        JSONObject started = new JSONObject();
        started.put("courseId", liveId);
        otherPhone(anchor, "/users/" + anchor + "/entertainHostStartLive", started);
        LocalImGroups.open(String.valueOf(anchor), String.valueOf(liveId));
        return liveId;
    }

    @Test
    public void anchorStartsALiveAViewerReadsHerAndSheEndsIt() throws Exception {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        // she passed the identity check some time ago
        server().users.profile(anchor).put("certified", true);
        loginAs(anchor);
        // her phone is on Wi-Fi (off it the app asks before it uploads the cover)
        MediaTesting.network(true);
        Activity entrance = startTapped();
        waitFor("the start screen", entrance, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(EntertainStartActivity.class.getName(), next.getComponent().getClassName());
        Activity start = open(next);

        // a cover from the gallery, cropped
        LiveTestViews.tap(start.findViewById(R.id.entertain_cover));
        pump();
        MediaTesting.tap(ShadowDialog.getLatestDialog(), "本地照片");
        ShadowActivity shadow = Shadows.shadowOf(start);
        Intent gallery = askedFor(shadow, MultiImageSelectorActivity.class);
        shadow.receiveResult(gallery, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("select_result", new ArrayList<>(Collections.singletonList(photo()))));
        Intent crop = askedFor(shadow, EditIcon.class);
        Activity cropper = follow(crop);
        // she crops once the photo shows (it loads in the background)
        waitUntil("the photo to crop", () -> ((android.widget.ImageView) cropper.findViewById(R.id.photo_edit_Image)).getDrawable() != null);
        LiveTestViews.tap(cropper.findViewById(R.id.photo_edit_submit_btn));
        waitUntil("the cover is cropped", cropper::isFinishing);
        shadow.receiveResult(crop, Activity.RESULT_OK, Shadows.shadowOf(cropper).getResultIntent());

        // (the gallery and the cropper were answered above)
        while (peekStarted() != null) {
            nextStarted();
        }
        ((EditText) start.findViewById(R.id.entertain_title)).setText("周末弹唱");
        LiveTestViews.tap(start, "竖屏");
        LiveTestViews.tap(start, "竖屏开播");
        waitFor("the room is opened", start, () -> peekStarted() != null);
        Intent room = nextStarted();
        assertEquals(EntertainLiveActivity.class.getName(), room.getComponent().getClassName());
        long liveId = ((LiveBaseResponse) room.getSerializableExtra("liveBaseResponse")).getLiveId();
        JSONObject made = live().enterLive(liveId);
        assertEquals("周末弹唱", made.getString("title"));
        assertEquals(1, made.getIntValue("screenDirection"));
        assertTrue(made.getString("coverPath"), server().media.file(server.MediaApi.keyOf(made.getString("coverPath"))) != null);

        // the anchor's room goes live
        Activity anchorRoom = open(room);
        waitFor("the live is on", anchorRoom, () -> live().enterLive(liveId).getIntValue("status") == 1);
        String chat = String.valueOf(liveId);
        waitFor("she is in the chat room", anchorRoom, () -> LocalImGroups.memberIds(chat).contains(String.valueOf(anchor)));

        Activity viewerRoom = viewerEnters(viewer, anchor, liveId);
        // she says something from her phone
        assertEquals(0, LocalImGroups.post(String.valueOf(anchor), chat, "下一首唱《晴天》"));
        waitForText(viewerRoom, "下一首唱《晴天》");

        // back on her phone she ends the live
        LoginHelper.logoutIm();
        loginAs(anchor);
        LiveTestViews.tap(anchorRoom.findViewById(R.id.iv_exit));
        LiveTestViews.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        waitFor("the end screen", anchorRoom, () -> peekStarted() != null);
        Intent end = nextStarted();
        assertEquals(EnterTeacherEndActivity.class.getName(), end.getComponent().getClassName());
        assertEquals(2, live().enterLive(liveId).getIntValue("status"));
        Activity endScreen = open(end);
        waitForText(endScreen, "1人");
        // her own lives list it
        waitForText(open(IntentUtils.getMyEnterLiveIntent(app())), "周末弹唱");
        // (both rooms closed: the viewer's is left now, hers at the test's end)
        leave();
        this.room = anchorRoom;
    }

    /** She ends the live on her other phone: the viewer's room turns to the end screen. */
    @Test
    public void aViewerSeesTheEndWhenTheAnchorEndsTheLive() {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        long liveId = liveOnHerOtherPhone(anchor);
        Activity room = viewerEnters(viewer, anchor, liveId);

        otherPhone(anchor, "/users/" + anchor + "/entertainHostCloseLive?scheduleId=" + liveId, new JSONObject());
        waitFor("the end screen", room, () -> peekStarted() != null);
        Intent end = nextStarted();
        assertEquals(EnterStudentEndActivity.class.getName(), end.getComponent().getClassName());
        Activity endScreen = open(end);
        waitForText(endScreen, "小美");
        waitForText(endScreen, "1人");
    }

    /** Her chat profile has a field of its own but no role tag: what she says still shows in the viewer's room. */
    @Test
    public void aViewerReadsAnAnchorWhoseProfileHasOtherFields() {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        long liveId = liveOnHerOtherPhone(anchor);
        TIMManager.Internal.profile(String.valueOf(anchor)).getCustomInfo().put("Tag_Profile_Custom_Level", "3".getBytes());
        Activity room = viewerEnters(viewer, anchor, liveId);

        assertEquals(0, LocalImGroups.post(String.valueOf(anchor), String.valueOf(liveId), "下一首唱《晴天》"));
        waitForText(room, "下一首唱《晴天》");
    }

    /** After her live ended she taps it in her own lives list: its recording plays with what was said in it. */
    @Test
    public void anchorWatchesHerEndedLiveAgainWithItsChat() {
        long anchor = server().users.create("小美");
        long liveId = liveOnHerOtherPhone(anchor);
        assertEquals(0, LocalImGroups.post(String.valueOf(anchor), String.valueOf(liveId), "下一首唱《晴天》"));
        otherPhone(anchor, "/users/" + anchor + "/entertainHostCloseLive?scheduleId=" + liveId, new JSONObject());

        loginAs(anchor);
        Activity mine = open(IntentUtils.getMyEnterLiveIntent(app()));
        waitForText(mine, "周末弹唱");
        LiveTestViews.tap(mine, "周末弹唱");
        Intent next = nextStarted();
        assertEquals(com.beltetor.solo.plugin.live.room.ReplayLiveActivity.class.getName(), next.getComponent().getClassName());
        org.robolectric.android.controller.ActivityController<com.beltetor.solo.plugin.live.room.ReplayLiveActivity> screen =
                org.robolectric.Robolectric.buildActivity(com.beltetor.solo.plugin.live.room.ReplayLiveActivity.class, next).setup();
        Activity replay = screen.get();
        replay.onWindowFocusChanged(true);
        com.beltetor.media.view.TuoVideoView player = (com.beltetor.media.view.TuoVideoView) replay.findViewById(R.id.video_player);
        waitFor("the recording", replay, () -> player.getMediaSource() != null);
        String recording = ((com.beltetor.media.KeyedTag) player.getMediaSource()).getKey();
        assertTrue(recording, recording.endsWith("/files/live/record/" + liveId + ".mp4"));
        com.beltetor.solo.plugin.pro.Screens.touch(player.getPlayButton());
        // the phone is on mobile data: she agrees to play over it
        com.beltetor.solo.plugin.pro.Screens.tap(com.beltetor.solo.plugin.pro.Screens.findText(com.beltetor.solo.plugin.pro.Screens.dialogView(), "确定"));
        waitForText(replay, "下一首唱《晴天》");
        // she leaves it (its chat timer stops)
        screen.pause().stop().destroy();
    }

    /** A viewer asks to join her video and she takes him in on her phone: his phone joins it. */
    @Test
    public void aViewerSheTakesInJoinsHerVideo() {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        long liveId = liveOnHerOtherPhone(anchor);
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        viewerEnters(viewer, anchor, liveId);
        LiveTestViews.tap(room.findViewById(R.id.iv_control_hands));
        LiveTestViews.tap(dialogWith(R.id.tv_btn_mic_link).getWindow().getDecorView(), "申请连麦");
        waitFor("she is asked", room, () -> String.valueOf(live().enterLive(liveId).get("calling")).contains(String.valueOf(viewer)));
        otherPhone(anchor, "/users/" + anchor + "/acceptCalling/enter?liveId=" + liveId + "&requestId=" + viewer, new JSONObject());
        waitFor("his phone joins her video", room, () -> room.findViewById(R.id.video_view_small).getVisibility() == View.VISIBLE);
        // it tells the server it publishes, then beats as her linked viewer and stays in her video
        String beat = "POST /api/v1.0/users/" + viewer + "/entertainLiveHeartBeat";
        waitFor("his first beat", room, () -> String.valueOf(server().requests()).contains(beat));
        waitFor("his second beat", room, () -> {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return String.valueOf(server().requests()).split(beat, -1).length > 2;
        });
        assertEquals(View.VISIBLE, room.findViewById(R.id.video_view_small).getVisibility());
    }

    /** In her room a viewer opens the ranking of who gave her most in this live. */
    @Test
    public void aViewerSeesWhoGaveInTheLive() {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        long fan = server().users.create("小红");
        long liveId = liveOnHerOtherPhone(anchor);
        // a fan on his phone gives her a guitar, paid from his purse
        server().money.setPurse(fan, 2000);
        long order = otherPhone(fan, "/users/" + fan + "/info/reward?type=3&bizId=" + liveId + "&giftId=4", new JSONObject()).getLongValue("orderId");
        otherPhone(fan, "/reward/do?orderId=" + order, new JSONObject());
        Activity room = viewerEnters(viewer, anchor, liveId);
        waitForText(room, "分贝值 2000");

        LiveTestViews.tap(room.findViewById(R.id.ll_reward_count));
        waitFor("the ranking", room, () -> dialogWith(R.id.stl_tabs) != null
                && LiveTestViews.text(dialogWith(R.id.stl_tabs).getWindow().getDecorView()).contains("小红"));
        String shown = LiveTestViews.text(dialogWith(R.id.stl_tabs).getWindow().getDecorView());
        assertTrue(shown, shown.contains("本场贡献榜") && shown.contains("贡献 2000"));
    }

    /** A viewer entering her room sees who is in it (its members other than her) in the room's list. */
    @Test
    public void aViewerEnteringALiveSeesWhoIsInTheRoom() {
        long anchor = server().users.create("小美");
        long viewer = server().users.create("小明");
        long fan = server().users.create("小红");
        long liveId = liveOnHerOtherPhone(anchor);
        // the fan is in the room on his phone
        LocalImGroups.enter(String.valueOf(fan), String.valueOf(liveId));
        Activity room = viewerEnters(viewer, anchor, liveId);
        android.view.ViewGroup members = room.findViewById(R.id.rcv_user);
        waitFor("the members in the room's list", room, () -> shownMembers(members).containsAll(java.util.Arrays.asList(fan, viewer)));
        assertFalse(shownMembers(members).contains(anchor));
        // the top bar tells how many are in the room, under her name
        android.widget.TextView count = room.findViewById(R.id.num_in_room);
        assertTrue(count.getText() + " " + count.getWidth() + "x" + count.getHeight(), count.getText().toString().endsWith("人")
                && count.getGlobalVisibleRect(new android.graphics.Rect()) && count.getHeight() >= count.getLineHeight());
    }

    /** The users whose icons the list shows. */
    private static List<Long> shownMembers(android.view.ViewGroup list) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            ids.add((Long) list.getChildAt(i).findViewById(R.id.widget_user_info).getTag());
        }
        return ids;
    }

    /** Without the identity check no live starts: the user is sent to the check, and once she passes it, on to the start screen. */
    @Test
    public void aUserWhoseIdentityIsNotCheckedIsSentToTheCheckFirst() throws Exception {
        long me = signIn("小美");
        String bizNo = takesTheCheck();
        // she passes it in the vendor's app, which hands back to the app
        server.IdentityVendor.current().pass(bizNo);
        Activity passed = vendorHandsBack(bizNo);

        waitFor("the start screen", passed, () -> peekStarted() != null
                && EntertainStartActivity.class.getName().equals(peekStarted().getComponent().getClassName()));
        assertTrue(server().users.profile(me).getBooleanValue("certified"));
    }

    /** The app's word that the check passed certifies no one while the vendor has not passed her. */
    @Test
    public void onlyTheVendorsWordCertifies() throws Exception {
        long me = signIn("小美");
        Activity passed = vendorHandsBack(takesTheCheck());

        waitUntil("the refusal", () -> org.robolectric.shadows.ShadowToast.getLatestToast() != null
                && ("实名认证未通过".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
                || LiveTestViews.text(org.robolectric.shadows.ShadowToast.getLatestToast().getView()).contains("实名认证未通过")));
        assertFalse(server().users.profile(me).getBooleanValue("certified"));
        assertTrue(peekStarted() == null || !EntertainStartActivity.class.getName().equals(peekStarted().getComponent().getClassName()));
    }

    /** She taps to start a live, is asked to check her identity and fills in the check; the check's business number. */
    private String takesTheCheck() throws Exception {
        Activity entrance = startTapped();
        waitFor("the ask to check her identity", entrance, () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        View ask = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(LiveTestViews.text(ask), LiveTestViews.text(ask).contains("需要实名认证后才能开播"));
        LiveTestViews.tap(ask, "去认证");
        Intent check = nextStarted();
        assertEquals(ZMCertActivity.class.getName(), check.getComponent().getClassName());

        // the check goes on in the vendor's app (not here)
        ComponentName vendor = new ComponentName("com.eg.android.AlipayGphone", "com.alipay.mobile.quinox.SchemeLauncherActivity");
        Shadows.shadowOf(app().getPackageManager()).addActivityIfNotPresent(vendor);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addDataScheme("alipays");
        Shadows.shadowOf(app().getPackageManager()).addIntentFilterForActivity(vendor, filter);
        Activity cert = open(check);
        ((EditText) cert.findViewById(R.id.et_enter_live_auth_name)).setText("张三");
        ((EditText) cert.findViewById(R.id.et_enter_live_auth_number)).setText("11010519491231002X");
        LiveTestViews.tap(cert.findViewById(R.id.bt_enter_live_auth));
        waitFor("the vendor's app", cert, () -> peekStarted() != null && "alipays".equals(peekStarted().getScheme()));
        String signUrl = URLDecoder.decode(nextStarted().getData().getQueryParameter("url"), "UTF-8");
        return Uri.parse(signUrl).getQueryParameter("biz_no");
    }

    /** The vendor's app hands back to the app's result page, saying the check passed; she taps to finish. */
    private Activity vendorHandsBack(String bizNo) {
        JSONObject result = new JSONObject();
        result.put("biz_no", bizNo);
        result.put("passed", true);
        Activity passed = open(Router.buildPostcard("/user/zhima_identify").withString("biz_content", result.toJSONString()).getIntent(app()));
        LiveTestViews.tap(passed.findViewById(R.id.bt_enter_live_finish));
        return passed;
    }
}
