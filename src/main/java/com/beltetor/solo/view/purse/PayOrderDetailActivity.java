/*
 * Shows a single transaction's detail as a one-item list. beforeInitView sets the title, reads the
 * order id and hooks a listener onto payCallBack. The data provider fetches the detail for that id
 * into payCallBack, which hands the response to the fragment. The fragment's assembly worker wraps
 * it in one PayOrderDetailViewHolder item. Pages beyond the first are never loaded.
 */
package com.beltetor.solo.view.purse;

import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.BaseOkHttpCallback;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.net.result.TuoResult;
import com.beltetor.solo.dto.PayOrderDetailResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.UserApi;
import com.beltetor.solo.utils.OkHttpRequestCallBack;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.PayOrderDetailViewHolder;

import java.util.ArrayList;

@Description(name = "【我的】交易记录-交易详情")
public class PayOrderDetailActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * Taken from the "id" intent extra; it stays 0 when the extra is absent.
     */
    private long orderId = 0L;

    @Override
    public void beforeInitView() {
        this.setCenterText("详情");
        // payCallBack is a field initializer, so it exists before this method runs. When it
        // executes, the listener sets the flag that disables pull-to-refresh after a successful
        // load and ends the loading state.
        this.payCallBack.addAfterCallbackListener(new BaseOkHttpCallback.AfterCallbackListener() {
            @Override
            public void execute(TuoResult response) {
                PayOrderDetailActivity.this.setDisablePullToRefreshAfterLoadSuccess(true);
                PayOrderDetailActivity.this.loadFinish();
            }
        });
        this.orderId = this.getIntent().getLongExtra("id", 0L);
    }

    @Override
    public WaterfallListFragment createFragment() {
        setBackgroundColor(R.color.defaultBgGray);
        PayOrderDetailFragment fragment = new PayOrderDetailFragment();
        fragment.setShowAllLoadedFooter(false);
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isLoadMore) {
                // isLoadMore is ignored: every call resets the page index to 1 and fetches the
                // whole detail again.
                PayOrderDetailActivity.this.baseQuery.pageIndex = 1;
                UserApi.getInstance().fetchPayOrderDetail(PayOrderDetailActivity.this, PayOrderDetailActivity.this.orderId, PayOrderDetailActivity.this.payCallBack);
            }

            // Left empty, so a load-more request fetches nothing.
            @Override
            public void loadMoreDataProvider() {

            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        return new BaseQuery();
    }

    OkHttpRequestCallBack<PayOrderDetailResponse> payCallBack = new OkHttpRequestCallBack<PayOrderDetailResponse>() {

        @Override
        public void onBizSuccess(PayOrderDetailResponse payOrderDetailResponse) {
            showDetail(payOrderDetailResponse);
        }

        public void showDetail(PayOrderDetailResponse object) {
            // A null body is dropped without updating the list.
            if (object == null) {
                return;
            }
            PayOrderDetailActivity.this.fragment.receiveData(object, true, true);
        }

        @Override
        public void onBizFailure(TuoResult errorResult) {
            super.onBizFailure(errorResult);
            // Both failure paths keep the base handling and then show the fragment's error footer.
            PayOrderDetailActivity.this.fragment.showErrorFooter();
        }

        @Override
        public void onSystemFailure(String code, String errorReason) {
            super.onSystemFailure(code, errorReason);
            PayOrderDetailActivity.this.fragment.showErrorFooter();
        }
    };

    public static class PayOrderDetailFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            // Every response becomes exactly one list item, so the screen shows one
            // PayOrderDetailViewHolder cell whatever the refresh and merge flags are.
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> waterfallItemArrayList, boolean refresh, boolean mergeWithOldData) {
                    waterfallItemArrayList.add(new WaterfallItem(PayOrderDetailViewHolder.class, data));
                }
            };
        }
    }
}
