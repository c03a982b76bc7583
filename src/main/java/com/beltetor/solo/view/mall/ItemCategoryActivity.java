/*
 * Shows the item category list in a single-fragment screen with refresh and an action bar.
 * ItemCategoryFragment supplies the grid, and both the first load and load-more call
 * ItemManager.loadCategories with the base class's simple callback.
 */
package com.beltetor.solo.view.mall;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.ItemManager;
import com.beltetor.solo.dto.ItemCategoryResponse;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.utils.ActivityStack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

public class ItemCategoryActivity extends SingleFragmentWithRefreshAndActionbarActivity<ItemCategoryResponse> {

    /**
     * Set in beforeInitView and used by the data provider.
     */
    private ItemManager itemManager;

    @Override
    public WaterfallListFragment createFragment() {
        return new ItemCategoryFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // The first load resets pageIndex to 1. Neither call passes the query, so
                // load-more sends the same category request.
                baseQuery.pageIndex = 1;
                itemManager.loadCategories(ItemCategoryActivity.this, getSimpleCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                itemManager.loadCategories(ItemCategoryActivity.this, getSimpleCallBack());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    @Override
    public void beforeInitView() {
        itemManager = ItemManager.getInstance();

        setCenterText("商品类目");
        setLeftImage(R.drawable.publish_return,null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops this activity from ActivityStack when it is destroyed.
        ActivityStack.getInstance().remove(this);
    }
}
