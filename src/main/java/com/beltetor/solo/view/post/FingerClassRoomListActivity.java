/*
 * Lists columns twenty per page through PostManager.fetchNavTabs and shows each loaded object as a
 * FingerClassRoomListItemVH row. getBaseQuery creates the query at page 1. A refresh clears the
 * fragment and resets the query to page 1, and load-more reuses the same query object. The action
 * bar shows a title and a back image that finishes the activity.
 */
package com.beltetor.solo.view.post;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.dto.PostsNavTabsResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.manager.PostManager;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.FingerClassRoomListItemVH;

import java.util.ArrayList;

/**
 * 「课程」专栏列表
 */
@Description(name = "【课程】专栏列表")
@Route(path = "/discover/column_list")
public class FingerClassRoomListActivity extends SingleFragmentWithRefreshAndActionbarActivity<PostsNavTabsResponse> {
    /**
     * Created in getBaseQuery and read by both data-provider methods, which rely on it already
     * existing.
     */
    BaseQuery query;
    FingerClassRoomListInnerFragment fingerClassRoomListInnerFragment;

    @Override
    public WaterfallListFragment createFragment() {
        fingerClassRoomListInnerFragment = new FingerClassRoomListInnerFragment();

        return fingerClassRoomListInnerFragment;
    }

    @Override
    public DataLoadListener getDataProvider(){
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullToRefresh) {
                // Clears the list before fetching page 1 so that refreshed rows replace the old
                // ones instead of following them.
                fragment.clearData();
                query.pageIndex = 1;
                PostManager.getInstance().fetchNavTabs(FingerClassRoomListActivity.this, query, callBack);
            }

            @Override
            public void loadMoreDataProvider() {
                // Leaves pageIndex as it is; this method never changes the query's page itself.
                PostManager.getInstance().fetchNavTabs(FingerClassRoomListActivity.this, query, callBack);
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        query = new BaseQuery();
        query.pageIndex = 1;
        query.pageSize = 20;
        return query;
    }

    @Override
    public void beforeInitView(){
        setCenterText("Finger专栏");
        setLeftImage(R.drawable.publish_return, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    public static class FingerClassRoomListInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {

            return new DataAssemblyWorker() {
                @Override
                public void assembly(Object loadData, ArrayList<WaterfallItem> wiList, int position, boolean isFirst, boolean isLast) {
                    // Each loaded object becomes exactly one row; the position and first/last
                    // flags are ignored.
                    wiList.add(new WaterfallItem(FingerClassRoomListItemVH.class, loadData));
                }
            };
        }
    }
}
