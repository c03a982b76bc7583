/*
 * Turns a list of courses into a two-column, non-scrolling grid of SiftCourseCellViewHolder cells.
 * Each course is wrapped in a SiftCourseItem together with the module name, so its clicks can be
 * logged. getConfig sets 15dp side margins, a divider from R.dimen.dp_9 and a bottom margin.
 */
package com.beltetor.solo.view.category.viewholder.data;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.library.util.DisplayUtils;
import com.beltetor.solo.host.R;
import com.beltetor.solo.live.models.http.CourseItemInfoResponse;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;
import com.beltetor.solo.view.category.viewholder.SiftCourseCellViewHolder;

import java.util.List;

public class SiftCourseAdapter implements RecycleViewWaterfallVH.WaterfallData {

    private List<CourseItemInfoResponse> courses;
    private String moduleName;

    public SiftCourseAdapter(List<CourseItemInfoResponse> courses, String moduleName) {
        // A null or empty list leaves both fields null, and getItemCount then reports 0, so the
        // grid has no items.
        if (courses == null || courses.size() == 0) {
            return;
        }
        this.courses = courses;
        this.moduleName = moduleName;
    }

    @Override
    public int getItemCount() {
        return courses != null ? courses.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // Items are built without a context or an analytics tag, so on click they send only the
        // module-name event.
        return new WaterfallItem(SiftCourseCellViewHolder.class, new SiftCourseItem(courses.get(position), moduleName));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        int spanCount = 2;
        // Vertical scrolling is turned off so the grid does not scroll inside the outer list.
        return new GridLayoutManager(AppActivityTracker.getApplication(), spanCount, GridLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        int margin = DisplayUtils.dp2px(15);
        int marginBottom = DisplayUtils.sp2px(20);
        return RecycleViewWaterfallVH.build()
                .setLeft(margin).setRight(margin)
                .setDividerSize(R.dimen.dp_9)
                .setBottom(marginBottom);
    }
}
