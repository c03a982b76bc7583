/*
 * Lists the live courses the user has signed up for, as a routed screen with pull-to-refresh and
 * an action bar. The activity supplies the title, a paged BaseQuery and a DataLoadListener that
 * fetches course details through LiveRoomHttpApi, handing results to the base class callback. The
 * nested fragment turns each CourseDetailResponse into a course card followed by a 5dp split line.
 * Refresh resets the page index to 1 before fetching, while load-more sends the same query object
 * without touching its page index.
 */
package com.beltetor.solo.plugin.live.room;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.library.list.refresh.provider.DataLoadListener;
import com.beltetor.library.net.query.BaseQuery;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.live.models.http.CourseDetailResponse;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CourseInfoViewHolder;
import com.beltetor.solo.plugin.live.room.api.LiveRoomHttpApi;
import com.beltetor.solo.view.base.SingleFragmentWithRefreshAndActionbarActivity;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Route(path = "/live/signed_course")
public class StudentLiveCourseActivity extends SingleFragmentWithRefreshAndActionbarActivity {

    @Override
    public void beforeInitView() {
        setCenterText("已报名的直播");
    }

    @Override
    public WaterfallListFragment createFragment() {
        return new StudentLiveFragment();
    }

    @Override
    public DataLoadListener getDataProvider() {
        return new DataLoadListener() {
            @Override
            public void initDataProvider(boolean b) {
                // Refresh always restarts from the first page; the boolean passed in is not read
                // here.
                baseQuery.pageIndex = 1;
                LiveRoomHttpApi.getInstance().getCourseDetails(StudentLiveCourseActivity.this, baseQuery, getCallBack());
            }

            @Override
            public void loadMoreDataProvider() {
                // Sends baseQuery as it stands; this method does not change pageIndex itself.
                LiveRoomHttpApi.getInstance().getCourseDetails(StudentLiveCourseActivity.this, baseQuery, getCallBack());
            }
        };
    }

    @Override
    public BaseQuery getBaseQuery() {
        // A fresh default query; initDataProvider sets its pageIndex before each refresh.
        return new BaseQuery();
    }

    public static class StudentLiveFragment extends WaterfallListFragment {

        @Override
        public SimpleDataAssemblyWorker setDataAssemblyWorker() {
            return new SimpleDataAssemblyWorker() {

                @Override
                public void assembly(Object data, ArrayList<WaterfallItem> formatDataList, boolean isKeep, boolean hasFooterHolder) {
                    // Data of any other type adds no rows at all.
                    if (data instanceof CourseDetailResponse) {
                        // The card carries a section label param, and every card is followed by a
                        // 5dp divider row.
                        formatDataList.add(new WaterfallItem(CourseInfoViewHolder.class, data)
                                .putParam("所属板块", "已报名的直播"));
                        formatDataList.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.dp2px(5f))));
                    }
                }

            };
        }

    }
}
