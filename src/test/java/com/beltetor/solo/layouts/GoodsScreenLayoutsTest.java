package com.beltetor.solo.layouts;

import android.app.Activity;
import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentFactory;
import com.beltetor.solo.view.mall.GoodsRecommendActivity;
import com.beltetor.solo.view.search.GoodsSearchResultActivity;

import org.junit.Test;

import static org.junit.Assert.assertFalse;

/** Screens whose written layouts lacked what their code looks up. */
public class GoodsScreenLayoutsTest extends LayoutTestSupport {

    @Test
    public void goodsCategoryOpensWithItsTitleAndList() {
        long accessories = server().money.addShopCategory("吉他配件");
        server().money.addShopItem("变调夹", "快拆", 3500, 10, accessories);
        login("buyer");
        // the shop's categories, one tapped
        Activity categories = open(IntentFactory.getChannelListIntent(app()));
        waitUntil("the shop's categories", () -> findText(categories.getWindow().getDecorView(), "吉他配件") != null);
        tap(categories.getWindow().getDecorView(), "吉他配件");
        Activity goods = open(nextStarted());
        assertSeen("the title", findText(goods.getWindow().getDecorView(), "吉他配件"));
        assertSeen("the goods list", goods.findViewById(R.id.frg_search));
        waitUntil("the category's goods, by their price", () -> text(goods).contains("¥35"));
    }

    @Test
    public void goodsAreFoundByTheirWordsAndRecommended() {
        server().money.addShopItem("变调夹", "快拆", 3500, 10);
        server().money.addShopItem("琴弦", "十二根", 5000, 10);
        login("buyer");
        Activity search = open(new Intent(app(), GoodsSearchResultActivity.class));
        EditText box = search.findViewById(R.id.et_search);
        box.setText("变调");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitUntil("the goods found", () -> text(search).contains("¥35"));
        assertFalse(text(search), text(search).contains("¥50"));

        Activity recommended = open(new Intent(app(), GoodsRecommendActivity.class));
        waitUntil("the goods recommended", () -> text(recommended).contains("¥35") && text(recommended).contains("¥50"));
    }
}
