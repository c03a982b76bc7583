/*
 * An activity with a paginated list that shows either frozen-funds logs or purse account logs,
 * chosen by the "isFreeze" intent extra. beforeInitView gets UserApi, reads the flag and sets the
 * title. Both data provider methods pick fetchFreezeLogs or fetchPurseLogs from that flag and pass
 * the host's baseQuery and callback. The inner fragment turns each item into a list row, with the
 * view holder chosen by the item's runtime type.
 */
package com.beltetor.solo.view.purse;

import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.solo.dto.PurseLogResponse;
import com.beltetor.solo.dto.UserFreezeLogResponse;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.FreezeLogListViewHolder;
import com.beltetor.solo.viewholder.PurchaseLogListViewHolder;

import java.util.ArrayList;

public class PurchaseLogListActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    private UserApi manager;
    /**
     * Read once in beforeInitView; both loaders branch on it, so refresh and load-more always hit
     * the same endpoint.
     */
    private Boolean hasType = false; //判断请求类型 true:冻结明细列表  false:账户明细列表


    @Override
    public WaterfallListFragment createFragment() {
        return new innerPurchaseLogListFragment();
    }


    @Override
    public void beforeInitView() {
        manager = UserApi.getInstance();
        // A missing extra means false, which gives the purse account list.
        hasType = getIntent().getBooleanExtra("isFreeze", false);
        if (hasType) {
            setCenterText("冻结明细");
        } else {
            setCenterText("零钱明细");
        }
    }

    @Override
    public BaseQuery getBaseQuery() {
        // A new empty query is handed to the host, which keeps it as baseQuery for both loaders.
        return new BaseQuery();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean loadFromNet) {
                // A refresh restarts at page 1; load-more below does not reset, so it uses
                // whatever pageIndex baseQuery currently holds.
                baseQuery.pageIndex = 1;
                if (hasType) {
                    manager.fetchFreezeLogs(PurchaseLogListActivity.this, getCallBack(), baseQuery,
                            PurchaseLogListActivity.this);

                } else {
                    manager.fetchPurseLogs(PurchaseLogListActivity.this, getCallBack(), baseQuery,
                            PurchaseLogListActivity.this);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Same branch as the refresh, so a load-more never mixes the two log types.
                if (hasType) {
                    manager.fetchFreezeLogs(PurchaseLogListActivity.this, getCallBack(), baseQuery,
                            PurchaseLogListActivity.this);

                } else {
                    manager.fetchPurseLogs(PurchaseLogListActivity.this, getCallBack(), baseQuery,
                            PurchaseLogListActivity.this);
                }
            }
        };
    }

    @Description(name = "【我的资产】零钱明细")
    public static class innerPurchaseLogListFragment extends WaterfallListFragment {

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {

                @Override
                public void assembly(Object singleData, ArrayList<WaterfallItem> result, boolean isRefresh,
                        boolean clear) {
                    // Any item that is not a PurseLogResponse is cast to UserFreezeLogResponse, so
                    // items of any third type would throw ClassCastException here.
                    if (singleData instanceof PurseLogResponse) {
                        result.add(new WaterfallItem(PurchaseLogListViewHolder.class,
                                (PurseLogResponse) singleData));
                    } else {
                        result.add(new WaterfallItem(FreezeLogListViewHolder.class,
                                (UserFreezeLogResponse) singleData));
                    }
                }
            };
        }

    }


}
