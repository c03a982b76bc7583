/*
 * Turns each received object into a waterfall row. A FilterEvent becomes a
 * CoursePlazaFilterViewHolder row, and a CourseItemInfoResponse becomes a
 * CoursePlazaCourseCardViewHolder row; both rows keep the object as their data.
 */
package com.beltetor.solo.plugin.live.plaza.fragment;

import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazaFilterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.search.general.CoursePlazaCourseCardViewHolder;

import java.util.ArrayList;

public class LivingCourseLandingPageInnerFragment extends WaterfallListFragment {
    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object object, ArrayList<WaterfallItem> content, int tabIndex, boolean isHead, boolean isEnd) {
                // Any other object type adds nothing, and the tab index, head and end flags do not
                // change which row is built.
                if (object instanceof FilterEvent) {
                    content.add(new WaterfallItem(CoursePlazaFilterViewHolder.class, (FilterEvent) object));
                }
                if (object instanceof CourseItemInfoResponse) {
                    content.add(new WaterfallItem(CoursePlazaCourseCardViewHolder.class, object));
                }
            }
        };
    }
}
