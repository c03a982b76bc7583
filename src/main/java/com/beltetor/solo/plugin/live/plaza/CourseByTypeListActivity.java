package com.beltetor.solo.plugin.live.plaza;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.common.Description;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.live.models.http.CourseQuery;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CourseInfoViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

/**
 * A list of live courses of one kind, opened from links: courseType 1 the one-yuan courses,
 * courseType 2 the subject courses, or courseStatus 1 the courses that are live now. The deploy
 * button of the list base lets a teacher publish a course from here.
 */
@Description(name = "【直播课】课程列表")
@Route(path = "/live/course_type_list")
public class CourseByTypeListActivity extends CourseListBaseActivity {

    public static final int TYPE_ONE_YUAN = 1;
    public static final int TYPE_SUBJECT = 2;
    public static final int STATUS_LIVING = 1;

    private CourseQuery courseQuery;

    @Override
    public void beforeInitView() {
        super.beforeInitView();
        courseQuery = new CourseQuery();
        // A link carries either courseType or courseStatus; a missing type is -1 (any type) for
        // the url builder, a missing status stays unset.
        int courseType = getIntent().getIntExtra("courseType", 0);
        int courseStatus = getIntent().getIntExtra("courseStatus", 0);
        courseQuery.type = courseType > 0 ? courseType : -1;
        if (courseStatus > 0) {
            courseQuery.status = courseStatus;
        }
        if (courseType == TYPE_ONE_YUAN) {
            setCenterText("一元课");
        } else if (courseType == TYPE_SUBJECT) {
            setCenterText("专题课");
        } else if (courseStatus == STATUS_LIVING) {
            setCenterText("正在直播");
        } else {
            setCenterText("直播课");
        }
    }

    @Override
    public BaseQuery getBaseQuery() {
        return courseQuery;
    }

    @Override
    public DataLoadListener innerInitDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean fromCache) {
                courseQuery.pageIndex = 1;
                liveManager.listCourses(CourseByTypeListActivity.this, courseQuery, getCallBack(), CourseByTypeListActivity.this);
            }

            @Override
            public void loadMoreDataProvider() {
                liveManager.listCourses(CourseByTypeListActivity.this, courseQuery, getCallBack(), CourseByTypeListActivity.this);
            }
        };
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new CourseListFragment();
    }

    public static class CourseListFragment extends WaterfallListFragment {

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {
                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> formatDataList, boolean isKeep, boolean hasFooterHolder) {
                    if (data instanceof CourseDetailResponse) {
                        formatDataList.add(new WaterfallItem(CourseInfoViewHolder.class, data)
                                .putParam("enterPage", "课程列表"));
                        formatDataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(5f))));
                    }
                }
            };
        }
    }
}
