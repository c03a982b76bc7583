/*
 * Teacher-center page that renders one LiveTeacherCenterResponse as a fixed stack of rows. The
 * stack holds a profile header, an info section, gray dividers, an optional recent-live section
 * and a management section. The response comes from the fragment arguments and is fed to the list
 * once, when the view is created; nothing is fetched or paged here.
 */
package com.beltetor.solo.view.userdetail;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.beltetor.library.common.Description;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.dto.UserCounter;
import com.beltetor.solo.dto.UserOutlineResponse;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemTeacherSummaryResponse;
import com.beltetor.solo.live.models.http.LiveTeacherCenterResponse;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.SimpleDataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.userdetail.vh.TeacherRecentLiveVH;
import com.beltetor.solo.viewholder.TeacherCenterHeadViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterInfoViewHolder;
import com.beltetor.solo.viewholder.TeacherCenterManagerVH;
import com.beltetor.solo.viewholder.UserCenterHeadViewHolder;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;

import java.util.ArrayList;

@Description(name = "【讲师】讲师中心")
public class TeacherCenterFragment extends WaterfallListFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Without arguments nothing is pushed and the list stays empty. The response is passed as
        // a refresh with no more data. The all-loaded footer is hidden because no further loading
        // follows.
        if (getArguments() != null) {
            LiveTeacherCenterResponse response = (LiveTeacherCenterResponse) getArguments().getSerializable("teacherResponse");
            receiveData(response, true, true);
        }
        adapter.setShowAllLoadedFooter(false);
        return view;
    }

    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new SimpleDataAssemblyWorker() {
            @Override
            public void assembly(Object newItem, ArrayList<WaterfallItem> dataSet, boolean isRefresh, boolean noMore) {
                // Items of any other type add no rows. The summary, its user outline and the mini
                // counter are dereferenced without checks, so if any of them is null a
                // NullPointerException is thrown.
                if (newItem instanceof LiveTeacherCenterResponse) {
                    LiveTeacherCenterResponse response = (LiveTeacherCenterResponse) newItem;

                    CourseItemTeacherSummaryResponse courseItemTeacherSummaryResponse = response.getCourseItemTeacherSummaryResponse();
                    UserOutlineResponse userOutlineResponse = courseItemTeacherSummaryResponse.getUserOutlineResponse();
                    UserCenterHeadViewHolder.HeaderViewVO vo = new UserCenterHeadViewHolder.HeaderViewVO();
                    vo.userNick = userOutlineResponse.getUserNick();
                    // Total course time is divided by 60 with integer division for the minute
                    // figure: 5430 gives 90.
                    vo.userDesc = String.format("已售%d课时,上课%d分钟",
                            courseItemTeacherSummaryResponse.getTotalSoldOutPeriod(),
                            courseItemTeacherSummaryResponse.getTotalCourseTime() / 60);
                    vo.userIconWidgetVO = userOutlineResponse.parseToUserIconWidgetVO();
                    // Copies the visitor, follower and following counts into a fresh UserCounter
                    // for the header.
                    UserCounter counter = new UserCounter();
                    counter.setVisitorCount(response.getUserTeacherMiniCounter().getVisitorCount());
                    counter.setFollowerCount(response.getUserTeacherMiniCounter().getFollowerCount());
                    counter.setFollowingCount(response.getUserTeacherMiniCounter().getFollowingCount());
                    vo.userCounter = counter;

                    dataSet.add(new WaterfallItem(TeacherCenterHeadViewHolder.class, vo));

                    // The info row and the manager row both receive the whole response rather than
                    // part of it.
                    dataSet.add(new WaterfallItem(TeacherCenterInfoViewHolder.class, newItem));

                    // A 0.5dp gray divider follows the info section, and a 10dp gray gap precedes
                    // the manager row.
                    dataSet.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_0_5), R.color.defaultBgGray)));

                    // The recent-live row appears only when a schedule is present; the dividers
                    // around it are always added.
                    if (response.getCourseItemBaseContentSkuScheduleResponse() != null) {
                        dataSet.add(new WaterfallItem(TeacherRecentLiveVH.class, response.getCourseItemBaseContentSkuScheduleResponse()));
                    }

                    dataSet.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtils.getDimensionPx(R.dimen.dp_10), R.color.defaultBgGray)));

                    dataSet.add(new WaterfallItem(TeacherCenterManagerVH.class, newItem));
                }
            }
        };
    }
}
