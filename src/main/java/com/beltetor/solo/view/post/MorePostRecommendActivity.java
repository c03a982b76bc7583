/*
 * Shows related recommendations that the caller passes in the intent under RECOMMEND_LIST, without
 * any network request. beforeInitView reads the list, and createFragment turns pull-to-refresh
 * off. The data provider hands the whole list to the fragment in one call, so load-more has
 * nothing to fetch. Each item becomes a MorePostRecommendItemVH row.
 */
package com.beltetor.solo.view.post;

import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.common.Description;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.CommonRecommendResponse;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.MorePostRecommendItemVH;

import java.util.ArrayList;

@Description(name = "【交流】帖子相关推荐页")
public class MorePostRecommendActivity extends SingleFragmentWithRefreshAndActionbarActivity {
    /**
     * The key under which callers put an ArrayList of CommonRecommendResponse; beforeInitView
     * casts the serializable extra to that type.
     */
    public static String RECOMMEND_LIST = "recommendList";
    private MorePostRecommendInnerFragment morePostRecommendInnerFragment;
    private ArrayList<CommonRecommendResponse> dataList;

    @Override
    public WaterfallListFragment createFragment() {
        morePostRecommendInnerFragment = new MorePostRecommendInnerFragment();
        // Pull-to-refresh is disabled because the list comes only from the intent and cannot be
        // fetched again.
        getPtrClassicFrameLayout().setEnabled(false);
        return morePostRecommendInnerFragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                //此处加载数据（本地数据）
                morePostRecommendInnerFragment.receiveData(dataList, true, true);
            }

            @Override
            public void loadMoreDataProvider() {
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // No query is built, since no request is made.
        return null;
    }

    @Override
    public void beforeInitView() {
        setCenterText("相关推荐");
        dataList = (ArrayList<CommonRecommendResponse>) getIntent().getSerializableExtra(RECOMMEND_LIST);
        setDisablePullToRefreshAfterLoadSuccess(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    public static class MorePostRecommendInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> wiList, boolean isFirst, boolean isLast) {
                    // Each data item is cast to CommonRecommendResponse and becomes one row.
                    wiList.add(new WaterfallItem(MorePostRecommendItemVH.class, (CommonRecommendResponse) data));
                }
            };
        }
    }
}
