/*
 * Shows a paged list of earning log records for one course SKU. getBaseQuery builds a LiveQuery of
 * 20 rows from the three injected fields. The data listener sends that same query object to one of
 * two LiveApiClient list calls, chosen by courseItemLevel. The inner fragment turns each record
 * into a log row followed by a thin divider. getBaseQuery and beforeInitView must both have run
 * before the first load, because the listener dereferences query and liveManager with no null
 * check.
 */
package com.beltetor.solo.plugin.live.balance;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.api.LiveApiClient;
import com.beltetor.solo.live.models.http.TeacherCourseItemSkuEarningLogResponse;
import com.beltetor.solo.plugin.live.balance.viewHolder.CourseEarnLogVH;
import com.beltetor.solo.query.LiveQuery;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Route(path = "/live/course_earn_logs")
@Description(name = "【我的】打赏记录和报名记录页")
public class CourseEarnLogsActivity extends SingleFragmentWithRefreshAndActionbarActivity<TeacherCourseItemSkuEarningLogResponse> {

    private LiveQuery query;
    /**
     * Filled from the "skuId" intent extra. It is read once, when getBaseQuery copies it into the
     * query, so later changes to the field do not reach requests.
     */
    @Autowired
    protected long skuId;

    @Autowired
    protected long courseItemId;

    @Autowired
    protected int courseItemLevel;

    private LiveApiClient liveManager;
    private CourseEarnRecordInnerFragment fragment;

    @Override
    public WaterfallListFragment createFragment() {

        fragment = new CourseEarnRecordInnerFragment();
        return fragment;
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean isPullRefresh) {
                // A first load or pull refresh always restarts at page 1. Load-more leaves
                // pageIndex as it stands, so the page it requests is whatever the index was last
                // advanced to.
                query.pageIndex = 1;
                // Level 1 lists logs by course item, and every other value, 0 included, lists by
                // SKU. For example, courseItemLevel 2 takes listSkuEarningLogs.
                // loadMoreDataProvider repeats the same branch, so both paths must be changed
                // together.
                if (query.courseItemLevel == 1) {
                    liveManager.listSkuEarningLogsByCourseItem(CourseEarnLogsActivity.this, query, callBack, CourseEarnLogsActivity.class);
                } else {
                    liveManager.listSkuEarningLogs(CourseEarnLogsActivity.this, query, callBack, CourseEarnLogsActivity.class);
                }
            }

            @Override
            public void loadMoreDataProvider() {
                if (query.courseItemLevel == 1) {
                    liveManager.listSkuEarningLogsByCourseItem(CourseEarnLogsActivity.this, query, callBack, CourseEarnLogsActivity.class);
                } else {
                    liveManager.listSkuEarningLogs(CourseEarnLogsActivity.this, query, callBack, CourseEarnLogsActivity.class);
                }
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        query = new LiveQuery();
        // Twenty rows per page. The pageIndex set here is reset to 1 again by every refresh.
        query.pageSize = 20;
        query.pageIndex = 1;
        query.skuId = skuId;
        query.courseItemLevel = courseItemLevel;
        query.courseItemId = courseItemId;
        return query;
    }

    @Override
    public void beforeInitView() {
        // Must exist before the first load, since both listener methods call it directly.
        liveManager = new LiveApiClient();
        setActionBarBackgroundColor(DisplayUtils.getColorValue(R.color.blackColor));
        setCenterText("报名记录");

        setDescription("【讲师】收益管理页-订单详情-报名记录");
    }

    public static class CourseEarnRecordInnerFragment extends WaterfallListFragment {

        @Override
        public DataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> items, boolean isHeader, boolean isFooter) {
                    // Each record yields two list items, the log row and a 0.5dp divider, so a
                    // full 20-record page adds 40 items.
                    items.add(new WaterfallItem(CourseEarnLogVH.class, data));
                    items.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(0.5f), com.beltetor.solo.plugin.live.R.color.g)));
                }
            };
        }
    }

}
