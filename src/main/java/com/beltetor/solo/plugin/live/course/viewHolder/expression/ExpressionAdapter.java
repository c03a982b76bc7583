/*
 * Supplies a list of course service descriptions to a waterfall recycler view. Each entry is
 * wrapped with the expression item view holder class, and the entries are laid out in a single
 * vertical column.
 */
package com.beltetor.solo.plugin.live.course.viewHolder.expression;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.beltetor.library.AppActivityTracker;
import com.beltetor.solo.dto.CourseServiceDescription;
import com.beltetor.solo.plugin.live.course.viewHolder.ExpressionItemViewHolder;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;
import com.beltetor.solo.view.category.viewholder.RecycleViewWaterfallVH;

import java.util.ArrayList;

public class ExpressionAdapter implements RecycleViewWaterfallVH.WaterfallData {
    private ArrayList<CourseServiceDescription> courseServices;

    /**
     * When a null list is passed, the field stays null, and getItemCount then reports zero.
     */
    public ExpressionAdapter(ArrayList<CourseServiceDescription> courseServices) {
        if (courseServices == null) {
            return;
        }
        this.courseServices = courseServices;
    }

    @Override
    public int getItemCount() {
        return courseServices != null ? courseServices.size() : 0;
    }

    @Override
    public WaterfallItem getItem(int position) {
        // There is no bounds or null check here, so position must be below getItemCount.
        return new WaterfallItem(ExpressionItemViewHolder.class, courseServices.get(position));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // A grid with a span count of 1 behaves as a plain vertical list. It is built on the
        // application context, not an activity.
        return new GridLayoutManager(AppActivityTracker.getApplication(), 1, GridLayoutManager.VERTICAL, false);
    }

    @Override
    public RecycleViewWaterfallVH.WaterfallConfig getConfig() {
        return RecycleViewWaterfallVH.build();
    }
}
