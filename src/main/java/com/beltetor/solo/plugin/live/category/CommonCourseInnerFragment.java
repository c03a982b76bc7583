/*
 * Waterfall list that turns each data object it assembles into rows. A FilterEvent becomes a
 * filter row followed by a split line. A CourseItemInfoResponseArray becomes a single row holding
 * a SiftCourseAdapter over all of that page's courses.
 */
package com.beltetor.solo.plugin.live.category;

import com.beltetor.solo.event.FilterEvent;
import com.beltetor.solo.host.R;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazaFilterViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.DataAssemblyWorker;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallListFragment;
import com.beltetor.solo.view.category.bean.CourseItemInfoResponseArray;
import com.beltetor.solo.view.category.viewholder.data.SiftCourseAdapter;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.viewholder.common.SplitLineViewHolder;
import com.beltetor.solo.widgetlibrary.util.DisplayUtilDoNotUseEverAgin;

import java.util.ArrayList;

public class CommonCourseInnerFragment extends WaterfallListFragment {


    @Override
    public DataAssemblyWorker setDataAssemblyWorker() {
        return new DataAssemblyWorker() {
            @Override
            public void assembly(Object dataObj, ArrayList<WaterfallItem> waterfallItems, int componentIndex, boolean isLastComponent, boolean hasMoreData) {
                // Objects of any other type add no rows. The filter row and its split line are
                // always added together, in that order.
                if (dataObj instanceof FilterEvent) {
                    waterfallItems.add(new WaterfallItem(CoursePlazaFilterViewHolder.class, (FilterEvent) dataObj));
                    // The split line's height is the dp_10 dimension converted to pixels for the
                    // current context, and its color is color_10. getContext must be non-null when
                    // this runs.
                    waterfallItems.add(new WaterfallItem(SplitLineViewHolder.class, new SplitLineViewHolder.Config(DisplayUtilDoNotUseEverAgin.getDimensionPixelSize(getContext(), R.dimen.dp_10), R.color.color_10)));
                } else if (dataObj instanceof CourseItemInfoResponseArray) {
                    // All courses in one array share a single row. The adapter's second argument
                    // is passed as null.
                    waterfallItems.add(new WaterfallItem(RecycleViewWaterfallVH.class, new SiftCourseAdapter(((CourseItemInfoResponseArray) dataObj).getInfoResponseList(), null)));
                }
            }
        };
    }


}
