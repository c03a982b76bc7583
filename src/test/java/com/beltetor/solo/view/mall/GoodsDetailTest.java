package com.beltetor.solo.view.mall;

import android.app.Activity;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods detail page of the shop (opened from goods in a post or a message). */
public class GoodsDetailTest extends MoneyTest {

    @Test
    public void goodsShowWithTheirPriceAndTakeFavoritesAndComments() {
        org.robolectric.shadows.ShadowLog.stream = System.out;
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        money().addShopItem("Capo", "Quick release", 3500, 10);
        long me = signedIn("ann");

        Activity detail = follow(IntentFactory.getItemDetailIntent(strings, app()));
        waitUntil("the goods", () -> text(detail).contains("Guitar strings"));
        String shown = text(detail);
        assertTrue(shown, shown.contains("Phosphor bronze, 6 strings"));
        assertTrue(shown, shown.contains("¥29"));
        assertTrue(shown, shown.contains("已售0件"));

        detail.findViewById(R.id.ckb_item_favorite).performClick();
        waitUntil("the favorite", () -> money().favoritesOf(strings) == 1);

        detail.findViewById(R.id.tv_item_cmnt).performClick();
        ((EditText) detail.findViewById(R.id.et_send_content)).setText("Sounds great");
        detail.findViewById(R.id.send_btn).performClick();
        pump(); System.out.println("COMMENTS " + money().commentsOf(strings));
        waitUntil("the comment shows", () -> text(detail).contains("Sounds great"));
        assertTrue(text(detail).contains("ann"));
    }
}
