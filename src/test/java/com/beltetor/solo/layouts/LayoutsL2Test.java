package com.beltetor.solo.layouts;

import android.app.Activity;

import com.beltetor.solo.R;
import com.beltetor.solo.utils.IntentFactory;

import org.junit.Test;

/** Issue 23, group L2: screens whose written layouts lacked what their code looks up. */
public class LayoutsL2Test extends LayoutTestSupport {

    @Test
    public void goodsCategoryOpensWithItsTitleAndList() {
        server().money.addShopItem("变调夹", "快拆", 3500, 10, 7L);
        login("buyer");
        Activity goods = open(IntentFactory.createCategoryIntent(app(), 7L, "吉他配件"));
        assertSeen("the title", findText(goods.getWindow().getDecorView(), "吉他配件"));
        assertSeen("the goods list", goods.findViewById(R.id.frg_search));
        waitUntil("the category's goods, by their price", () -> text(goods).contains("¥35"));
    }
}
