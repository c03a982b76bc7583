package com.beltetor.solo.plugin.pro;

import android.app.Activity;
import android.widget.EditText;

import com.beltetor.solo.AppTest;
import com.beltetor.solo.R;

import org.junit.Test;

import static com.beltetor.solo.plugin.pro.Screens.route;
import static com.beltetor.solo.plugin.pro.Screens.tapText;
import static com.beltetor.solo.plugin.pro.Screens.waitText;
import static org.junit.Assert.assertFalse;

/** C2: the redeem-code page takes a code; its button has no action in this version of the app. */
public class VipRedeemCodeTest extends AppTest {

    @Test
    public void theRedeemPageTakesACode() {
        login("wes");
        Activity page = follow(route("/member/buyed_redeem_code"));
        waitText(page, "兑换码");
        ((EditText) page.findViewById(R.id.edt_exchange)).setText("SOLO-2024");
        tapText(page, "立即兑换");
        pump();
        assertFalse(server().requests().toString().contains("redeem"));
    }
}
