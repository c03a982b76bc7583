package com.beltetor.solo.view.prop;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.plugin.live.balance.BalanceManageActivity;
import com.beltetor.solo.R;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.utils.IntentUtils;
import com.beltetor.solo.view.purse.MyPurseActivity;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import server.TrainingApi;
import server.UserPagesApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Gifts ("props") given to the teacher of a live class, paid from the purse. */
public class GiftTest extends MoneyTest {
    private long teacher;
    private long classId;

    private PropDialog openGifts(long me, long purseFen) {
        long course = courseOnSale("teacher Li", "Guitar basics", 99);
        money().setPurse(me, purseFen);
        classId = money().firstClassOf(course);
        teacher = money().teacherOf(course);
        // the live room's gift button: PropDialog(context, liveId, 3)
        Activity room = launch(MyPurseActivity.class, IntentUtils.getMyPurseIntent(app()));
        PropDialog gifts = new PropDialog(room, classId, 3);
        gifts.show();
        pump();
        return gifts;
    }

    /** Taps a gift's tile as a finger would. */
    private static void tapGift(PropDialog dialog, String name) {
        List<View> names = withText(dialog.getWindow().getDecorView(), name);
        View tile = names.get(0);
        while (!(tile.getParent() instanceof RecyclerView)) {
            tile = (View) tile.getParent();
        }
        RecyclerView list = (RecyclerView) tile.getParent();
        float x = tile.getLeft() + tile.getWidth() / 2f;
        float y = tile.getTop() + tile.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        pump();
        SystemClock.sleep(1500);
    }

    @Test
    public void aGiftGoesFromThePurseToTheTeacher() {
        long me = signedIn("ann");
        PropDialog gifts = openGifts(me, 1000);
        View root = gifts.getWindow().getDecorView();
        String shown = dialogText();
        assertTrue(shown, shown.contains("鲜花"));
        assertTrue(shown, shown.contains("10 零钱"));

        tapGift(gifts, "鲜花");
        tap(root, "赠送");
        waitUntil("the gift is given", () -> money().giftsTo(teacher).size() == 1);
        pump();
        assertEquals(900, money().purse(me));
        assertEquals(100, money().purse(teacher));
        assertTrue(dialogText(), dialogText().contains("9.00 零钱"));
    }

    @Test
    public void aDearGiftIsConfirmedFirstAndAShortPurseGivesNothing() {
        long me = signedIn("ann");
        PropDialog gifts = openGifts(me, 2000);
        View root = gifts.getWindow().getDecorView();

        tapGift(gifts, "吉他");
        tap(root, "赠送");
        assertTrue(dialogText(), dialogText().contains("大爷，你要赏一个\"吉他\"吗？"));
        tapDialog("赏了");
        waitUntil("the gift is given", () -> money().giftsTo(teacher).size() == 1);
        assertEquals(0, money().purse(me));

        // the purse is empty now: nothing is sent
        tapGift(gifts, "掌声");
        tap(root, "赠送");
        assertTrue(toastText(), toastText().contains("万事俱备，只差零钱！"));
        assertEquals(1, money().giftsTo(teacher).size());
    }

    /** The training player's gift button: PropDialog(context, chapterId, 2); the gift goes to the chapter's teacher. */
    @Test
    public void aGiftInTheTrainingPlayerGoesToTheChaptersTeacher() {
        long me = signedIn("ann");
        long trainer = server().users.create("teacher Wu");
        TrainingApi.current().setTeacher(201, trainer);
        money().setPurse(me, 1000);
        Activity player = follow(Router.buildPostcard("/training/pgc_play").withLong("trainChapterId", 2011L).getIntent(app()));
        // the chapter's page below the video, with its teacher
        // (it lays out on later frames: the looper's clock moves on while the page loads)
        long end = System.currentTimeMillis() + 10000;
        while (!text(player).contains("teacher Wu") && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            SystemClock.sleep(20);
        }
        assertTrue(text(player), text(player).contains("teacher Wu"));
        player.findViewById(R.id.ll_trainPlayChapterReward).performClick();
        pump();
        waitUntil("the gifts", () -> dialogText().contains("鲜花"));
        PropDialog gifts = (PropDialog) dialog();

        tapGift(gifts, "鲜花");
        tap(gifts.getWindow().getDecorView(), "赠送");
        waitUntil("the gift is given", () -> money().giftsTo(trainer).size() == 1);
        assertEquals(900, money().purse(me));
        assertEquals(100, money().purse(trainer));

        // the teacher hears of it: the notice opens the balance page, where it can be withdrawn
        signInAs(trainer);
        Activity notices = follow(IntentUtils.getMessageListByTypeIntent(app(), UserPagesApi.SYSTEM));
        // the list loads once its window has focus, as it gets on a device
        notices.onWindowFocusChanged(true);
        waitUntil("the notice", () -> text(notices).contains("零钱到账：收到礼物：鲜花，+1.00元"));
        tapRowHolding(notices, "零钱到账");
        Activity balance = follow(nextStarted());
        assertEquals(BalanceManageActivity.class, balance.getClass());
        waitUntil("the balance", () -> text(balance).contains("可提现¥1.00"));
    }

    /** A short purse offers the recharge dialog; WeChat takes the top up and the user leaves it: nothing is topped up. */
    @Test
    public void aShortPurseTopsUpWithWechatFromTheGifts() {
        long me = signedIn("ann");
        long course = courseOnSale("teacher Li", "Guitar basics", 99);
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(app().getPackageManager()).installPackage(wechat);
        ActivityController<Activity> room = followKept(IntentUtils.getMyPurseIntent(app()));
        PropDialog gifts = new PropDialog(room.get(), money().firstClassOf(course), 3);
        gifts.show();
        pump();
        tapGift(gifts, "鲜花");
        tap(gifts.getWindow().getDecorView(), "赠送");

        View recharge = dialog().getWindow().getDecorView();
        waitUntil("the amounts", () -> visibleText(recharge).contains("¥ 6.00"));
        assertTrue(visibleText(recharge), visibleText(recharge).contains("零钱"));
        tap(recharge, "¥ 6.00");
        tap(recharge, "立即充值");
        waitUntil("the top-up order", () -> money().rechargesOf(me).size() == 1);
        assertEquals(600, money().rechargesOf(me).get(0).getLongValue("fen"));

        wechatAnswers(room);
        assertEquals("充值取消", toastText());
        // the amounts are still offered, and nothing was topped up
        assertTrue(visibleText(recharge), visibleText(recharge).contains("立即充值"));
        assertEquals(0, money().purse(me));
    }
}
