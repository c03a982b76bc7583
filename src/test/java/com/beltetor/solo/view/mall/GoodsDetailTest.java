package com.beltetor.solo.view.mall;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.dto.ItemCommentResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragmentAdapter;
import com.beltetor.solo.pay.MoneyTest;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The goods detail page of the shop (opened from goods in a post or a message). */
public class GoodsDetailTest extends MoneyTest {

    @Test
    public void goodsShowWithTheirPriceAndTakeFavoritesAndComments() {
        long strings = money().addShopItem("Guitar strings", "Phosphor bronze, 6 strings", 2900, 50);
        money().addShopItem("Capo", "Quick release", 3500, 10);
        long me = signedIn("ann");

        Activity detail = follow(IntentFactory.getItemDetailIntent(strings, app()));
        final RecyclerView rows = (RecyclerView) detail.findViewById(R.id.recyclerView);
        waitUntil("the goods", () -> rows.getAdapter().getItemCount() > 1);
        // below the goods' picture
        rows.scrollToPosition(1);
        pump();
        String shown = text(detail);
        assertTrue(shown, shown.contains("Phosphor bronze, 6 strings"));
        assertTrue(shown, shown.contains("¥29"));
        assertTrue(shown, shown.contains("已售0件"));

        detail.findViewById(R.id.ckb_item_favorite).performClick();
        waitUntil("the favorite", () -> money().favoritesOf(strings) == 1);

        detail.findViewById(R.id.tv_item_cmnt).performClick();
        ((EditText) detail.findViewById(R.id.et_send_content)).setText("Sounds great");
        detail.findViewById(R.id.send_btn).performClick();
        waitUntil("the comment is added to the page", () -> {
            for (WaterfallItem row : ((WaterfallListFragmentAdapter) rows.getAdapter()).getItems()) {
                if (row.data instanceof ItemCommentResponse && "Sounds great".equals(((ItemCommentResponse) row.data).getComment())) {
                    return true;
                }
            }
            return false;
        });
        assertEquals(1, money().commentsOf(strings));
    }
}
