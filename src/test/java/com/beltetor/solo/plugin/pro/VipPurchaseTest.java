package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;

import com.alipay.sdk.app.PayTask;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.class_guide.VipTeacherClassCodeActivity;
import com.beltetor.solo.plugin.pro.pay.VipItemSignUpActivity;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.Test;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.findText;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.startedOfPath;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Choose a VIP category and package, and buy it (the payment provider is a stand-in: unpaid). */
public class VipPurchaseTest extends AppTest {

    /** The order page of a sku, as the H5 goods page opens it. */
    private static Activity orderPage(long goodsId, long skuId) {
        return follow(route("/member/order_confirm").putExtra("goodsId", goodsId).putExtra("skuId", skuId));
    }

    @Test
    public void choosePackageOpensTheGoodsPage() {
        login("ann");
        Activity chooser = follow(route("/member/package_choose_category"));
        waitUntil("the VIP categories", () -> findText(chooser, "尤克里里") != null);
        tapText(chooser, "吉他");
        Intent goodsPage = startedOf(Html5Activity.class);
        assertNotNull(goodsPage);
        assertTrue(goodsPage.getStringExtra("url"), goodsPage.getStringExtra("url").endsWith("/activity/vip-exam/item.html?categoryId=1&tt_style=1"));

        // the page the server serves; its buy button calls the app's bridge (the test's WebView runs no page)
        Html5Activity page = (Html5Activity) follow(goodsPage);
        String html = fetch(goodsPage.getStringExtra("url"));
        assertTrue(html, html.contains("吉他VIP年卡"));
        java.util.regex.Matcher buy = java.util.regex.Pattern.compile("h5ToNative_openNewPage\\('([^']*)'\\)").matcher(html);
        assertTrue(html, buy.find());
        page.new JavaScriptBridge().h5ToNative_openNewPage(buy.group(1).replace("&amp;", "&"));
        Intent order = startedOf(VipItemSignUpActivity.class);
        assertNotNull(order);
        assertEquals(101L, order.getLongExtra("goodsId", 0));
        assertEquals(1011L, order.getLongExtra("skuId", 0));
    }

    private static String fetch(String url) {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    @Test
    public void aPackageStaysUnpaidUntilTheProviderSaysPaid() {
        long me = login("bob");
        Activity order = orderPage(101, 1011);
        waitUntil("the order", () -> findText(order, "吉他VIP年卡") != null);
        // the upgrade to the lifetime sku is offered beside the yearly one
        assertNotNull(findText(order, "吉他VIP永久会员"));
        Screens.tap(order.findViewById(R.id.btn_pay));
        pump();
        assertFalse(order.isFinishing());
        assertNull(VipApi.current().purchase(me, 1));
        assertEquals(0, VipApi.current().ordersOf(me).get(0).getIntValue("status"));

        // the provider's notice: the plan is made, and the result page leads on to the class teacher
        VipApi.current().markPaid(VipApi.current().ordersOf(me).get(0).getString("orderCode"));
        assertNotNull(VipApi.current().purchase(me, 1));
        Activity success = follow(route("/member/order_result").putExtra("skuId", 1011L));
        waitUntil("the class teacher's page", () -> success.isFinishing());
        assertNotNull(startedOf(VipTeacherClassCodeActivity.class));
    }

    /** Paid in the Alipay app: unpaid while the provider's notice hasn't come, the pay-success screen once it has. */
    @Test
    public void aPaidPackageReachesThePaySuccessScreen() {
        long me = login("cat");
        PayTask.answerWith(orderInfo -> "resultStatus={9000};result={};memo={}");
        try {
            Activity order = orderPage(101, 1011);
            waitUntil("the order", () -> findText(order, "吉他VIP年卡") != null);
            tapText(order, "支付宝");
            Screens.tap(order.findViewById(R.id.btn_pay));
            // the app asks the server, and tells what it heard a second later
            Screens.waitFor("the retry dialog", () -> {
                android.os.SystemClock.sleep(100);
                return Screens.dialogText().contains("未能获取支付结果，请刷新重试");
            });
            assertNull(startedOfPath("/member/order_result"));

            VipApi.current().markPaid(VipApi.current().ordersOf(me).get(0).getString("orderCode"));
            Screens.tap(Screens.findExact(Screens.dialogView(), "刷新"));
            Screens.waitFor("the pay-success screen", () -> startedOfPath("/member/order_result") != null);
        } finally {
            PayTask.answerWith(null);
        }
    }
}
