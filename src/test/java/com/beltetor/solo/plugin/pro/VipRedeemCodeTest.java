package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.beltetor.solo.AppTest;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.Test;

import server.VipApi;

import static com.beltetor.solo.plugin.pro.Screens.fetch;
import static com.beltetor.solo.plugin.pro.Screens.post;
import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.startedOfPath;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The user tab's "兑换码" opens the server's redeem page; a code the shop issued makes the user a member of its sku. */
public class VipRedeemCodeTest extends AppTest {

    /** The user tab's 兑换码: the app's web screen with the server's page. */
    private static Html5Activity openRedeemPage() {
        Activity mine = com.beltetor.media.MediaTesting.host(new com.beltetor.solo.user.UserCenterPersonalFragment());
        waitText(mine, "兑换码");
        tapText(mine, "兑换码");
        Intent web = startedOf(Html5Activity.class);
        assertNotNull(web);
        assertTrue(web.getStringExtra("url"), web.getStringExtra("url").endsWith("/activity/vip-exam/excode.html"));
        return (Html5Activity) follow(web);
    }

    /** The page's 兑换 as its script does it (the tests' WebView runs none): the code with the bridge's user id. */
    private static JSONObject redeem(Html5Activity page, String code) {
        return post(server().url() + "/activity/vip-exam/excode", "userId=" + page.new JavaScriptBridge().getUserId() + "&code=" + code);
    }

    @Test
    public void anIssuedCodeMakesTheUserAMember() {
        login("wes");
        Html5Activity page = openRedeemPage();
        String html = fetch(page.getIntent().getStringExtra("url"));
        assertTrue(html, html.contains("兑换</button>") && html.contains("x.open('POST','/activity/vip-exam/excode')")
                && html.contains("x.send('userId='+FingerH5Ctrl.getUserId()+'&code='+encodeURIComponent(document.getElementById('code').value))"));
        JSONObject answer = redeem(page, VipApi.current().issueRedeemCode(1011));
        assertEquals(answer.toJSONString(), 0, answer.getIntValue("status"));
        // the page then opens the app's next screen through the bridge, as the pay-success screen does after a purchase
        java.util.regex.Matcher open = java.util.regex.Pattern.compile(
                "h5ToNative_openNewPage\\('([^']*)'\\+r\\.res\\.categoryId\\+'([^']*)'\\+r\\.res\\.planId\\+'([^']*)'\\)").matcher(html);
        assertTrue(html, open.find());
        long planId = answer.getJSONObject("res").getLongValue("planId");
        page.new JavaScriptBridge().h5ToNative_openNewPage(open.group(1) + answer.getJSONObject("res").getLongValue("categoryId")
                + open.group(2) + planId + open.group(3));
        Intent next = startedOfPath("/member/bought_class_teacher");
        assertNotNull(next);
        waitText(follow(next), "去上课");
        // the study plan of the sku is the user's
        waitText(follow(route("/member/pratice_entrance").putExtra("planId", planId)), "wes的吉他学习计划");
    }

    @Test
    public void anUnknownOrUsedCodeRedeemsNothing() {
        long me = login("xia");
        Html5Activity page = openRedeemPage();
        assertEquals("兑换码无效", redeem(page, "NOSUCHCODE").getString("msg"));
        assertNull(VipApi.current().purchase(me, 1));
        String code = VipApi.current().issueRedeemCode(1011);
        assertEquals(0, redeem(page, code).getIntValue("status"));
        Object until = VipApi.current().purchase(me, 1).get("authorityInvalidTime");
        // a code gives its days once
        assertEquals("兑换码已使用", redeem(page, code).getString("msg"));
        assertEquals(until, VipApi.current().purchase(me, 1).get("authorityInvalidTime"));
    }

    /** The bridge serves the app's server's pages only: the about screen's 隐私政策, on another host, gets no user id. */
    @Test
    public void aPageOfAnotherHostGetsNoUserId() {
        login("yan");
        Activity about = follow(route("/app/about"));
        Screens.tap(about.findViewById(com.beltetor.solo.R.id.permission_agreement));
        Html5Activity page = (Html5Activity) follow(startedOf(Html5Activity.class));
        assertEquals(0, page.new JavaScriptBridge().getUserId());
    }
}
