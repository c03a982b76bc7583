package com.beltetor.solo.view.purse;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.social.emun.Platform;
import com.beltetor.social.model.SocialUser;
import com.beltetor.social.wxapi.WxManager;
import com.beltetor.solo.R;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.userdetail.PropertyActivity;
import com.beltetor.solo.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import static com.beltetor.media.MediaTesting.textOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A withdrawal from the purse to the user's WeChat, from the balance page (link type 110). */
public class WithdrawTest extends MoneyTest {

    /** The balance page as a link of type 110 opens it for a user who isn't a teacher. */
    private static Activity balancePage(String withdrawable) {
        JSONObject link = new JSONObject();
        link.put("isTeacher", 0);
        Activity balance = follow(IntentFactory.createIntent(app(), 110, link, false));
        waitUntil("the balance", () -> text(balance).contains("可提现¥" + withdrawable));
        return balance;
    }

    private static Activity withdrawPage(Activity balance) {
        tapRow(balance, "提现");
        Activity withdraw = follow(nextStarted());
        assertEquals(WithdrawActivity.class, withdraw.getClass());
        waitUntil("the page is ready", () -> text(withdraw).contains("确定提现"));
        return withdraw;
    }

    /** 我的资产's purse names what can be withdrawn, as the balance page does. */
    @Test
    public void myAssetsAndTheBalancePageAgreeOnWhatCanBeWithdrawn() {
        long me = signedIn("ann");
        money().setPurse(me, 400);
        Activity assets = launch(PropertyActivity.class);
        waitUntil("the purse", () -> text(assets).contains("¥4.00可提现"));
        balancePage("4.00");
    }

    @Test
    public void aWithdrawalLeavesThePurseAndShowsInTheRecords() {
        long me = signedIn("ann");
        money().setPurse(me, 1250);
        server().users.bindAccount(me, 2, "wx-ann", "ann", "union-ann");
        Activity balance = balancePage("12.50");
        Activity withdraw = withdrawPage(balance);
        waitUntil("the bound account", () -> text(withdraw).contains("已绑定"));
        assertTrue(text(withdraw), text(withdraw).contains("当前零钱余额：¥12.5"));

        ((EditText) withdraw.findViewById(R.id.etv_withdraw_num)).setText("10");
        tap(withdraw, "确定提现");
        waitUntil("the withdrawal is sent", withdraw::isFinishing);
        assertTrue(toastText(), toastText().contains("提现成功") && toastText().contains("提现申请已提交，预计1-3个工作日到账"));
        assertEquals(250, money().purse(me));

        tap(balance, "明细");
        Activity records = follow(nextStarted());
        waitUntil("the records", () -> text(records).contains("提现到微信"));
        assertTrue(text(records), text(records).contains("-10.00"));
        // the records' pager holds the list of every record beside the withdrawals': tap the row on screen
        View row = null;
        for (View text : withText(records.getWindow().getDecorView(), "提现到微信")) {
            row = text.getGlobalVisibleRect(new android.graphics.Rect()) ? text : row;
        }
        while (!row.hasOnClickListeners()) {
            row = (View) row.getParent();
        }
        row.performClick();
        Activity detail = follow(nextStarted());
        waitUntil("the record's channel", () -> text(detail).contains("微信支付"));
    }

    /** Binding WeChat from the page: the account WeChat confirms is bound under its WeChat nickname. */
    @Test
    public void bindingWechatKeepsTheWechatNickname() {
        long me = signedIn("ann");
        Activity withdraw = bindingStarted(me);
        // the user allows the login in WeChat: the page hears the WeChat user, as the WeChat entry screen hands it over
        SocialUser wechat = new SocialUser();
        wechat.setOpenId("wx-ann");
        wechat.setNickname("Ann on WeChat");
        wechat.setUid("union-ann");
        wechat.setPlatform(Platform.Wechat);
        WxManager.getInstance().getLoginListener().onSuccess(wechat);
        waitUntil("the account is bound", () -> text(withdraw).contains("已绑定"));
        assertEquals("Ann on WeChat", server().users.account(me, 2).getString("userNick"));
    }

    /** The user refuses the login in WeChat: the page hears of it, and its spinner goes. */
    @Test
    public void aWechatLoginRefusedTakesTheSpinnerAway() {
        long me = signedIn("ann");
        Activity withdraw = bindingStarted(me);
        assertTrue(spinnerShown());

        // WeChat's SDK hands its answer to the app's WeChat entry screen
        SendAuth.Resp denied = new SendAuth.Resp();
        denied.errCode = BaseResp.ErrCode.ERR_AUTH_DENIED;
        launch(WXEntryActivity.class).onResp(denied);
        pump();

        assertFalse(spinnerShown());
        assertFalse(text(withdraw), text(withdraw).contains("已绑定"));
    }

    /** With 5.00 in the purse, the user taps 绑定 on the withdraw page, which asks WeChat for a login. */
    private Activity bindingStarted(long me) {
        money().setPurse(me, 500);
        Activity withdraw = withdrawPage(balancePage("5.00"));
        tap(withdraw, "绑定");
        return withdraw;
    }

    private static boolean spinnerShown() {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown.isShowing() && textOf(shown).contains("正在加载")) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void noWithdrawalUnboundOrBeyondThePurse() {
        long me = signedIn("ann");
        money().setPurse(me, 500);
        Activity balance = balancePage("5.00");

        // no WeChat account bound: the page says so and won't send
        Activity unbound = withdrawPage(balance);
        ((EditText) unbound.findViewById(R.id.etv_withdraw_num)).setText("5");
        assertTrue(text(unbound), text(unbound).contains("请先绑定微信账号"));
        assertFalse(unbound.findViewById(R.id.btn_confirm).isEnabled());
        unbound.finish();

        // more than the purse holds: the server refuses and the purse stays
        server().users.bindAccount(me, 2, "wx-ann", "ann", "union-ann");
        Activity withdraw = withdrawPage(balance);
        waitUntil("the bound account", () -> text(withdraw).contains("已绑定"));
        ((EditText) withdraw.findViewById(R.id.etv_withdraw_num)).setText("8");
        tap(withdraw, "确定提现");
        waitUntil("the answer", () -> toastText() != null && toastText().contains("零钱不足"));
        assertTrue(toastText(), toastText().contains("提现失败"));
        assertEquals(500, money().purse(me));
        assertFalse(withdraw.isFinishing());
    }
}
