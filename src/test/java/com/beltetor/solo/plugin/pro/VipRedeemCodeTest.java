package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;
import com.beltetor.solo.plugin.pro.pay.VipRedeemCodeActivity;
import com.beltetor.solo.view.discover.Html5Activity;

import org.junit.Test;

import static com.beltetor.solo.plugin.pro.Screens.fetch;
import static com.beltetor.solo.plugin.pro.Screens.startedOf;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** C2: the user tab's "兑换码" opens the server's page, which hands the user to the app's redeem screen; its button has no action in this version of the app. */
public class VipRedeemCodeTest extends AppTest {

    @Test
    public void theRedeemPageTakesACode() {
        login("wes");
        Activity mine = com.beltetor.media.MediaTesting.host(new com.beltetor.solo.user.UserCenterPersonalFragment());
        waitText(mine, "兑换码");
        tapText(mine, "兑换码");
        Intent web = startedOf(Html5Activity.class);
        assertNotNull(web);
        Html5Activity h5 = (Html5Activity) follow(web);
        // the page the server serves; its button calls the app's bridge (the test's WebView runs no page)
        String html = fetch(web.getStringExtra("url"));
        java.util.regex.Matcher open = java.util.regex.Pattern.compile("h5ToNative_openNewPage\\('([^']*)'\\)").matcher(html);
        assertTrue(html, open.find());
        h5.new JavaScriptBridge().h5ToNative_openNewPage(open.group(1));
        Intent redeem = startedOf(VipRedeemCodeActivity.class);
        assertNotNull(redeem);

        Activity page = follow(redeem);
        waitText(page, "兑换码");
        ((EditText) page.findViewById(R.id.edt_exchange)).setText("SOLO-2024");
        tapText(page, "立即兑换");
        pump();
        assertFalse(server().requests().toString().contains("redeem"));
    }
}
