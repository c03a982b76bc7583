package com.beltetor.solo.plugin.live;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.beltetor.liverewardview.LPGiftView;
import com.beltetor.liverewardview.TuoAnimateView;
import com.beltetor.solo.dto.ServiceConfig;
import com.beltetor.solo.launcher.init.task.AnimEffectTask;
import com.beltetor.solo.launcher.init.task.ServiceConfigTask;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.live.room.show.CourseLiveActivity;
import com.beltetor.solo.utils.IntentUtils;
import com.tencent.imsdk.LocalImGroups;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The gifts students give in a live class: who gave most, and the gift and its effect shown in the room. */
public class RewardTest extends LiveTest {
    private static final long FLOWERS = 2, GUITAR = 4;
    private long teacher;
    private long student;
    private long classmate;
    private long firstClass;

    private void aClass() {
        teacher = server().users.create("王老师");
        student = server().users.create("小明");
        classmate = server().users.create("小红");
        long course = live().publishCourse(teacher, "民谣吉他入门", 4, 99, 3, System.currentTimeMillis() + 10 * 60 * 1000);
        firstClass = live().classesOf(course).get(0);
        live().settleFree(student, live().skusOf(course).get(0));
        live().settleFree(classmate, live().skusOf(course).get(0));
        Shadows.shadowOf(app()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
    }

    /** A member on another phone orders a gift for the class, as the gift panel does; returns the order id. */
    private long orders(long user, long giftId) {
        server().money.setPurse(user, server().money.purse(user) + 2000);
        return post(user, "/api/v1.0/users/" + user + "/info/reward?type=3&bizId=" + firstClass + "&giftId=" + giftId).getLongValue("orderId");
    }

    /** ... and pays it from the purse. */
    private void gives(long user, long giftId) {
        post(user, "/api/v1.0/reward/do?orderId=" + orders(user, giftId));
    }

    static JSONObject post(long user, String path) {
        Request request = new Request.Builder().url(server().url() + path)
                .header("Authorization", "Bearer " + server().users.issueToken(user))
                .post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject answer = JSON.parseObject(response.body().string());
            assertEquals(answer.toJSONString(), 0, answer.getIntValue("status"));
            return answer.getJSONObject("res");
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The student taps to enter the live class on the console; returns the room. */
    private Activity studentInTheRoom() {
        loginAs(student);
        final Activity console = open(IntentUtils.getStudentEntryCourseIntent(app(), firstClass, 1));
        waitForText(console, "进入直播间");
        LiveTestViews.tap(console, "进入直播间");
        waitFor("the student enters the room", console, () -> peekStarted() != null);
        Intent next = nextStarted();
        assertEquals(CourseLiveActivity.class.getName(), next.getComponent().getClassName());
        return room = open(next);
    }

    /** In the class a student opens the ranking of the paid gifts and follows the one who gave most. */
    @Test
    public void studentSeesWhoGaveMostAndFollowsThem() {
        aClass();
        live().startClass(firstClass);
        LocalImGroups.open(String.valueOf(teacher), String.valueOf(firstClass));
        gives(classmate, GUITAR);
        gives(student, FLOWERS);
        // an order never paid gives nothing
        orders(student, GUITAR);

        final Activity room = studentInTheRoom();
        // the room's score counts the paid gifts
        waitForText(room, "分贝值 2100");

        LiveTestViews.tap(room.findViewById(R.id.ll_reward_count));
        waitFor("the ranking", room, () -> dialogWith(R.id.ptr_container) != null
                && LiveTestViews.text(dialogWith(R.id.ptr_container).getWindow().getDecorView()).contains("小明"));
        View ranking = dialogWith(R.id.ptr_container).getWindow().getDecorView();
        String shown = LiveTestViews.text(ranking);
        assertTrue(shown, shown.contains("贡献 2000\n1\n小红"));
        assertTrue(shown, shown.contains("贡献 100\n2\n小明"));

        View first = (View) LiveTestViews.find(ranking, "小红").getParent();
        LiveTestViews.tap(first.findViewById(R.id.btn_relation));
        waitFor("the student follows the classmate", room, () -> server().users.follows(student, classmate));

        // the ranking, open on a turn of the device, lists the gifts again
        room.recreate();
        waitUntil("the ranking again", () -> dialogWith(R.id.ptr_container) != null
                && LiveTestViews.text(dialogWith(R.id.ptr_container).getWindow().getDecorView()).contains("贡献 2000\n1\n小红"));
        // the room left at the end is the recreated one
        this.room = dialogWith(R.id.ptr_container).getOwnerActivity();
    }

    /** The teacher starts the class on the phone from the console; returns the room, with the chat room open. */
    private Activity teacherInTheRoom() {
        loginAs(teacher);
        final Activity room = this.room = startsTheClassOnThePhone(firstClass);
        String group = String.valueOf(firstClass);
        waitFor("the chat room is open", room, () -> LocalImGroups.memberIds(group).contains(String.valueOf(teacher)));
        return room;
    }

    /** A student gives a gift; the teacher's room shows it come in, with the giver and the room's score. */
    @Test
    public void teacherSeesTheGiftAStudentGives() {
        aClass();
        final Activity room = teacherInTheRoom();
        // the student, in the room on another phone, gives flowers
        LocalImGroups.enter(String.valueOf(student), String.valueOf(firstClass));
        gives(student, FLOWERS);
        waitFor("the gift comes in", room, () -> LiveTestViews.first(room.getWindow().getDecorView(), LPGiftView.class) != null);
        String gift = LiveTestViews.text(LiveTestViews.first(room.getWindow().getDecorView(), LPGiftView.class));
        assertTrue(gift, gift.contains("小明") && gift.contains("送出 鲜花"));
        waitForText(room, "分贝值: 100");
    }

    /** What the app does at its start: it takes the service config, then downloads the effects pack named there; returns its folder. */
    private File effectsDownloadedAtStart() {
        new ServiceConfigTask().run();
        String pack = server().url() + "/files/live/effects.zip";
        waitUntil("the service config", () -> pack.equals(ServiceConfig.getInstance().getEffectUrl()));
        new AnimEffectTask().run();
        File effects = new File(app().getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS), "effects");
        waitUntil("the effects pack", () -> new File(effects, "effect.json").exists());
        return effects;
    }

    /** The student gives a guitar, an effect gift; the teacher's room plays the effect with the giver shown over it. */
    private void effectPlaysIn(Activity room) {
        gives(student, GUITAR);
        TuoAnimateView effect = room.findViewById(R.id.animate_view);
        TextView giver = room.findViewById(R.id.tv_user_info_effect);
        // the effect's animation is loaded from the pack; the giver is shown over it while it runs
        waitFor("the effect plays", room, () -> effect.isShown() && effect.getDuration() > 0
                && giver.getText().toString().equals("小明打赏了一个特效道具 吉他"));
    }

    /** A student gives an effect gift; the teacher's room plays its effect from the pack the app downloaded at its start. */
    @Test
    public void teacherSeesTheEffectOfAGift() {
        aClass();
        effectsDownloadedAtStart();
        final Activity room = teacherInTheRoom();
        LocalImGroups.enter(String.valueOf(student), String.valueOf(firstClass));
        effectPlaysIn(room);
    }

    /** When the pack is gone from the phone, the room downloads it again at an effect gift and plays the next one. */
    @Test
    public void aRoomWithoutTheEffectsPackDownloadsIt() throws IOException {
        aClass();
        File effects = effectsDownloadedAtStart();
        // the phone's downloads are cleared
        try (java.util.stream.Stream<java.nio.file.Path> files = java.nio.file.Files.walk(effects.toPath())) {
            files.sorted(java.util.Comparator.reverseOrder()).forEach(path -> path.toFile().delete());
        }
        final Activity room = teacherInTheRoom();
        LocalImGroups.enter(String.valueOf(student), String.valueOf(firstClass));
        gives(student, GUITAR);
        waitFor("the room downloads the pack", room, () -> new File(effects, "effect.json").exists());
        effectPlaysIn(room);
    }

    /** A student gives flowers from the room's gift panel, paid from her purse, and sees them come in. */
    @Test
    public void studentSeesTheGiftSheGives() {
        aClass();
        live().startClass(firstClass);
        LocalImGroups.open(String.valueOf(teacher), String.valueOf(firstClass));
        server().money.setPurse(student, 1000);
        final Activity room = studentInTheRoom();
        waitFor("the student is in the chat room", room, () -> LocalImGroups.memberIds(String.valueOf(firstClass)).contains(String.valueOf(student)));

        LiveTestViews.tap(room.findViewById(R.id.iv_control_reward));
        Dialog gifts = ShadowDialog.getLatestDialog();
        waitFor("the gifts", room, () -> LiveTestViews.find(gifts.getWindow().getDecorView(), "鲜花") != null);
        tapGift(gifts, "鲜花");
        LiveTestViews.tap(gifts.getWindow().getDecorView(), "赠送");
        waitFor("the gift comes in", room, () -> LiveTestViews.first(room.getWindow().getDecorView(), LPGiftView.class) != null);
        String gift = LiveTestViews.text(LiveTestViews.first(room.getWindow().getDecorView(), LPGiftView.class));
        assertTrue(gift, gift.contains("小明") && gift.contains("送出 鲜花"));
        assertEquals(1, server().money.giftsTo(teacher).size());
    }

    /** Taps a gift's tile in the panel as a finger would (the panel reads taps from the list's touches). */
    private static void tapGift(Dialog panel, String name) {
        View tile = LiveTestViews.find(panel.getWindow().getDecorView(), name);
        while (!(tile.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            tile = (View) tile.getParent();
        }
        View list = (View) tile.getParent();
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        pump();
    }
}
