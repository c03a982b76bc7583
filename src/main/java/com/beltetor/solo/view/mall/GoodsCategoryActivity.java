/*
 * Lists the items of one category, named and identified by intent extras, using the
 * category-specific item request.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.solo.request.RequestManager;

public class GoodsCategoryActivity extends GoodsRecommendActivity {

    private String categoryName;

    @Override
    protected void initView() {
        query.categoryId = Long.parseLong(getIntent().getStringExtra("categoryId"));
        categoryName = getIntent().getStringExtra("categoryName");
        // Must precede super.initView, which copies TAG into the center title.
        setTAG(categoryName);
        super.initView();
    }

    @Override
    protected void doRequest() {
        RequestManager.getInstance().requestCategoryItems(this, query, callBackItems);
    }
}
