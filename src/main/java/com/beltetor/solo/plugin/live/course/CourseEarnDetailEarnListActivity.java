/*
 * Shows a paged list of earning entries for one course item. The base activity takes its fragment
 * from createFragment, its query from getBaseQuery and its loader from getDataProvider.
 * beforeInitView creates the API client that the loader needs. The routed fields are copied into
 * one shared LiveQuery, and each load sends that query to one of two endpoints chosen by
 * courseItemLevel.
 */
package com.beltetor.solo.plugin.live.course;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuMixEarningResponse;
import com.beltetor.solo.plugin.live.course.viewHolder.CourseEarnDetailEarnListItemVH;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;

import java.util.ArrayList;

/**
 * 课程收益明细
 */
@Route(path = "/live/course_earn_detail_list")
public class CourseEarnDetailEarnListActivity extends SingleFragmentWithRefreshAndActionbarActivity<TeacherCourseItemSkuMixEarningResponse> {
    /**
     * Created in getBaseQuery and shared by every load, so later changes to its page index carry
     * into the next request.
     */
    private LiveQuery liveQuery;
    private LiveApiClient liveManager;
    @Autowired
    protected int courseItemLevel;
    @Autowired
    protected long skuId;//课程skuId
    @Autowired
    protected long courseItemId;
    private CourseEarnDetailEarnListInnerFragment courseEarnDetailEarnListInnerFragment;

    @Override
    public WaterfallListFragment createFragment() {
        courseEarnDetailEarnListInnerFragment = new CourseEarnDetailEarnListInnerFragment();
        return courseEarnDetailEarnListInnerFragment;
    }

    /**
     * Static, as the framework must be able to recreate the fragment without an enclosing
     * activity.
     */
    public static class CourseEarnDetailEarnListInnerFragment extends WaterfallListFragment {
        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object itemData, ArrayList<WaterfallItem> result, boolean isFirstLoad, boolean isReload) {
                    // Each loaded entry becomes exactly one row drawn by
                    // CourseEarnDetailEarnListItemVH, whatever the first-load and reload flags
                    // say.
                    result.add(new WaterfallItem(CourseEarnDetailEarnListItemVH.class, itemData));
                }
            };
        }
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isRefresh) {
                // A refresh always asks for the first page again.
                liveQuery.pageIndex = 1;
                // A level of 1 reads from listSkuMixEarnings; any other level, 0 included when the
                // extra is missing, reads from listMixSkuEarnings.
                if (liveQuery.courseItemLevel == 1) {
                    liveManager.listSkuMixEarnings(CourseEarnDetailEarnListActivity.this, liveQuery, callBack, null);
                } else {
                    liveManager.listMixSkuEarnings(CourseEarnDetailEarnListActivity.this, liveQuery, callBack, null);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends the shared query as it stands, so the page requested is whatever pageIndex
                // holds at that moment.
                if (liveQuery.courseItemLevel == 1) {
                    liveManager.listSkuMixEarnings(CourseEarnDetailEarnListActivity.this, liveQuery, callBack, null);
                } else {
                    liveManager.listMixSkuEarnings(CourseEarnDetailEarnListActivity.this, liveQuery, callBack, null);
                }
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        liveQuery = new LiveQuery();
        liveQuery.pageIndex = 1;
        // Twenty entries per page.
        liveQuery.pageSize = 20;
        liveQuery.skuId = skuId;
        liveQuery.courseItemLevel = courseItemLevel;
        liveQuery.courseItemId = courseItemId;
        return liveQuery;
    }

    @Override
    public void beforeInitView() {
        liveManager = new LiveApiClient();
        setCenterText("入账明细");
    }

}
