/*
 * Shows a paged list of recommended users inside a base activity that supplies the refresh frame,
 * the action bar and the list fragment slot. The list fragment turns each response object into one
 * RecommendUserDetailViewHolder row. The data provider asks WaterfallManager for user outlines
 * with the shared query, resetting to page 1 on refresh.
 */
package com.beltetor.solo.view.discover;

import com.beltetor.solo.R;
import com.beltetor.solo.manager.WaterfallManager;
import com.beltetor.library.dto.WaterfallBaseResp;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.RecommendUserDetailViewHolder;

import java.util.ArrayList;

/**
 * 推荐用户
 */
public class RecommendUsersActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    private WaterfallManager manager;
    private BaseQuery baseQuery;

    public RecommendUsersActivity() {

    }


    @Override
    public void beforeInitView() {
        // Creates the manager and query before the fragment and provider that use them, and sets
        // the title and back icon.
        manager=WaterfallManager.getInstance();
        baseQuery=new BaseQuery();

        setCenterText("推荐用户");
        setLeftImage(R.drawable.publish_return,null);
    }

    @Override
    public WaterfallListFragment createFragment() {
        WaterfallListFragment waterfallListFragment = new WaterfallListFragment() {
            @Override
            public DataAssemblyWorker setDataAssemblyWorker() {
                return new DataAssemblyWorker() {
                    @Override
                    public void assembly(Object data, ArrayList<WaterfallItem> outpus, int itemPosition, boolean isLast, boolean isFirst) {
                        // Every input is cast to WaterfallBaseResp and produces exactly one row.
                        WaterfallBaseResp input = (WaterfallBaseResp) data;
                        outpus.add(new WaterfallItem(RecommendUserDetailViewHolder.class,input));
                    }

                };
            }

        };
        return waterfallListFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean init) {
                // Refresh restarts at page 1; load-more below leaves pageIndex untouched, so
                // moving to later pages depends on whatever updates baseQuery between calls.
                baseQuery.pageIndex=1;
                manager.getUserOutlineListPaged(RecommendUsersActivity.this,callBack,getBaseQuery());
            }

            @Override
            public void loadMoreDataProvider() {
                manager.getUserOutlineListPaged(RecommendUsersActivity.this,callBack,getBaseQuery());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return baseQuery;
    }

}
