package com.beltetor.solo.view.purse;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Rect;
import android.view.View;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.router.Router;
import com.beltetor.solo.view.userdetail.PropertyActivity;

import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet: balance, top up with WeChat, records. */
public class WalletTest extends MoneyTest {

    private static Activity openWallet() {
        Router.buildPostcard("/user/my_wallet").navigation();
        Activity wallet = follow(nextStarted());
        // the balance rises to its value
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        return wallet;
    }

    private static void installWechat() {
        PackageInfo wechat = new PackageInfo();
        wechat.packageName = "com.tencent.mm";
        Shadows.shadowOf(app().getPackageManager()).installPackage(wechat);
    }

    @Test
    public void aTopUpWaitsForWechatThenShowsInTheBalanceAndRecords() {
        long me = signedIn("ann");
        money().setPurse(me, 1250);
        Activity wallet = openWallet();
        assertTrue(text(wallet), text(wallet).contains("12.50"));

        // no WeChat on the phone: no top up
        tap(wallet, "充值");
        assertTrue(dialogText(), dialogText().contains("您的设备上没有安装微信"));
        tapDialog("确定");

        installWechat();
        tap(wallet, "充值");
        ActivityController<Activity> page = followKept(nextStarted());
        Activity recharge = page.get();
        ((EditText) recharge.findViewById(R.id.et_recharge_input_amount)).setText("20");
        // the user pays in WeChat
        WXAPIFactory.answerWith(BaseResp.ErrCode.ERR_OK);
        tap(recharge, "提交订单");
        waitUntil("the top-up order", () -> money().rechargesOf(me).size() == 1);
        pump();
        // WeChat takes the payment but hasn't answered: the purse is as it was
        assertEquals(1250, money().purse(me));
        assertEquals(2000, money().rechargesOf(me).get(0).getLongValue("fen"));

        // WeChat's notice reaches the server, and WeChat answers the app
        money().markPaid(money().rechargesOf(me).get(0).getString("orderNo"));
        wechatAnswers(page);
        waitUntil("the top up closes", recharge::isFinishing);
        assertEquals(3250, money().purse(me));

        tap(wallet, "零钱记录");
        Activity records = follow(nextStarted());
        // the list loads once its window has focus, as it gets on a device
        records.onWindowFocusChanged(true);
        waitUntil("the records", () -> text(records).contains("微信充值"));
        assertTrue(text(records), text(records).contains("+20.00"));
        // tapped, a record shows its amount, how it was paid and the balance after it
        tapRow(records, "微信充值");
        Activity record = follow(nextStarted());
        waitUntil("the record's detail", () -> text(record).contains("交易渠道"));
        assertTrue(text(record), text(record).contains("+20.00"));
        assertEquals("微信支付", rowValue(record, "交易渠道"));
        assertEquals("32.5", rowValue(record, "余额"));
        // each value clear of its label, at the row's right end (the rows hide their arrow)
        pump();
        for (String label : new String[] {"交易类型", "余额", "交易渠道"}) {
            View name = withText(record.getWindow().getDecorView(), label).get(0);
            View row = (View) name.getParent();
            View value = row.findViewById(R.id.tv_right);
            assertTrue(label + ": " + name.getRight() + " / " + value.getLeft() + ".." + value.getRight() + " of " + row.getWidth(),
                    value.getLeft() > name.getRight() && value.getRight() >= row.getWidth() - 20 * row.getResources().getDisplayMetrics().density);
        }

        // and among the trade records of "my assets", with what was paid
        Activity assets = launch(PropertyActivity.class, new Intent().putExtra("propertyIndex", 2));
        waitUntil("the trade record", () -> text(assets).contains("微信充值") && text(assets).contains("¥20"));
        // tapped, it shows how it was paid and its order
        tapRow(assets, "微信充值");
        Activity detail = follow(nextStarted());
        detail.onWindowFocusChanged(true);
        String orderNo = money().rechargesOf(me).get(0).getString("orderNo");
        waitUntil("the trade's detail", () -> text(detail).contains("微信支付") && text(detail).contains(orderNo));
        // each value on the row of its label
        assertEquals(orderNo, rowValue(detail, "订单号"));
        assertEquals("充值", rowValue(detail, "交易类型"));
    }

    /** The value shown on the screen beside the label. */
    private static String rowValue(Activity screen, String label) {
        List<View> found = withText(screen.getWindow().getDecorView(), label);
        assertTrue(label + " is not seen:\n" + text(screen), found.size() == 1 && found.get(0).getGlobalVisibleRect(new android.graphics.Rect()));
        return visibleText((View) found.get(0).getParent()).replace(label, "").trim();
    }

    /** The user leaves WeChat without paying: the wait closes, and nothing is topped up. */
    @Test
    public void aTopUpLeftInWechatLeavesThePurseAlone() {
        long me = signedIn("ann");
        installWechat();
        Activity wallet = openWallet();
        tap(wallet, "充值");
        ActivityController<Activity> page = followKept(nextStarted());
        Activity recharge = page.get();
        ((EditText) recharge.findViewById(R.id.et_recharge_input_amount)).setText("5");
        tap(recharge, "提交订单");
        waitUntil("the top-up order", () -> money().rechargesOf(me).size() == 1);
        assertTrue(dialogText(), dialogText().contains("正在加载"));
        wechatAnswers(page);
        assertEquals("充值取消", toastText());
        for (android.app.Dialog wait : ShadowDialog.getShownDialogs()) {
            assertTrue("the wait is closed", !wait.isShowing());
        }
        assertEquals(0, money().purse(me));
        assertTrue(!recharge.isFinishing());
    }

    /** An amount with cents: the order is for exactly the amount typed. */
    @Test
    public void aTopUpWithCentsOrdersTheWholeAmount() {
        long me = signedIn("ann");
        installWechat();
        Activity wallet = openWallet();
        tap(wallet, "充值");
        Activity recharge = follow(nextStarted());
        ((EditText) recharge.findViewById(R.id.et_recharge_input_amount)).setText("19.99");
        tap(recharge, "提交订单");
        waitUntil("the top-up order", () -> money().rechargesOf(me).size() == 1);
        assertEquals(1999, money().rechargesOf(me).get(0).getLongValue("fen"));
    }

    /** An amount the server refuses: the refusal, then the error page, its picture and words whole on screen. */
    @Test
    public void aRefusedTopUpShowsTheErrorPage() {
        signedIn("ann");
        installWechat();
        Activity wallet = openWallet();
        tap(wallet, "充值");
        Activity recharge = follow(nextStarted());
        ((EditText) recharge.findViewById(R.id.et_recharge_input_amount)).setText("0");
        tap(recharge, "提交订单");
        waitUntil("the refusal", () -> "充值金额不正确".equals(toastText()));
        View page = recharge.findViewById(android.R.id.content);
        assertEquals("加载失败", visibleText(page).trim());
        for (View seen : new View[] {page.findViewById(R.id.icon), withText(page, "加载失败").get(0)}) {
            Rect shown = new Rect();
            assertTrue(seen.getWidth() + "x" + seen.getHeight(), seen.getHeight() > 0 && seen.getGlobalVisibleRect(shown)
                    && shown.width() == seen.getWidth() && shown.height() == seen.getHeight());
        }
    }

    @After
    public void wechatAnswersAsItsStandInDoes() {
        WXAPIFactory.answerWith(BaseResp.ErrCode.ERR_USER_CANCEL);
    }
}
