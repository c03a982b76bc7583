/*
 * Shows the users who rewarded a post as a paged, pull-to-refresh list. beforeInitView reads bizId
 * and rewardType from the intent extras into a RewarderListQuery and copies page index and size
 * from a fresh BaseQuery. The data provider asks RewardManager for the list with that query and
 * the base class's callBack, going back to page 1 on a reload. Each result becomes a rewarder row,
 * followed on load-more pages by a split line, and pending OkHttp requests tagged with this
 * activity are cancelled on destroy.
 */
package com.beltetor.solo.view.post;

import android.os.Bundle;

import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.OkHttpUtils;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.RewardInfoResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.RewardManager;
import com.beltetor.solo.query.RewarderListQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.PostRewarderListVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【交流】帖子详情-打赏用户列表")
public class RewarderListActivity extends SingleFragmentWithRefreshAndActionbarActivity<RewardInfoResponse> {
    private RewarderListQuery listQuery;
    private RewardManager manager;

    @Override
    public BaseQuery getBaseQuery() {
        // Returns the rewarder query, not the plain BaseQuery built in beforeInitView.
        return listQuery;
    }

    @Override
    public void beforeInitView() {
        setCenterText("打赏过的用户");
        setLeftImage(R.drawable.publish_return, null);
        baseQuery = new BaseQuery();
        listQuery = new RewarderListQuery();
        manager = RewardManager.getInstance();

        Bundle bundle = getIntent().getExtras();
        // bizId must be stored as a long and rewardType as an int; a missing key or another type
        // makes these casts throw.
        listQuery.bizId = (long) bundle.get("bizId");
        listQuery.type = (int) bundle.get("rewardType");
        // Paging starts from the defaults of a new BaseQuery.
        listQuery.pageIndex = baseQuery.pageIndex;
        listQuery.pageSize = baseQuery.pageSize;
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new PostRewardInnerFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A reload always restarts at page 1, whatever the refresh flag is.
                listQuery.pageIndex = 1;
                manager.getRewarderList(RewarderListActivity.this, listQuery, callBack, RewarderListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                // Load-more sends the query without changing pageIndex here.
                manager.getRewarderList(RewarderListActivity.this, listQuery, callBack, RewarderListActivity.this);
            }
        };
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels pending OkHttp requests tagged with this activity once it is destroyed.
        OkHttpUtils.getInstance().cancel(this);
    }

    public static class PostRewardInnerFragment extends WaterfallListFragment {
        /**
         * One split-line config shared by every separator row.
         */
        SplitLineViewHolder.Config config = new SplitLineViewHolder.Config();

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object newData, ArrayList<WaterfallItem> dataList, boolean isRefresh, boolean isHasMore) {
                    // Each call adds one rewarder row; on load-more, when isRefresh is false, a
                    // split line using the shared config follows it.
                    dataList.add(new WaterfallItem(PostRewarderListVH.class, newData));
                    if (!isRefresh)
                        dataList.add(new WaterfallItem(SplitLineViewHolder.class, config));
                }

            };
        }
    }
}
