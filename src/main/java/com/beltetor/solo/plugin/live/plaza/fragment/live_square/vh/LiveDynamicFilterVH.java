/*
 * Binds the course category filter row that sits inside the live square list and ties it to the
 * fragment's sticky copy of the same filter. The constructor links the two LiveFilterWidgets both
 * ways when it can find the sticky one. bindData fills the categories only while the widget has no
 * data yet. Attach and detach post a LiveDynamicFilterAttachEvent carrying true or false, so
 * subscribers can tell whether this in-list filter is on screen.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.view.View;

import com.beltetor.library.util.CollectionUtils;
import com.beltetor.library.util.EventBusUtils;
import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;
import com.beltetor.solo.plugin.live.plaza.LivingSquareActivity;
import com.beltetor.solo.plugin.live.plaza.event.LiveDynamicFilterAttachEvent;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.LiveSquareFragment;
import com.beltetor.solo.plugin.live.plaza.view.LiveFilterWidget;
import com.beltetor.solo.view.base.fragment.waterfall.BaseWaterfallViewHolder;
import com.beltetor.solo.viewholder.TuoViewHolderWithView;

import java.util.List;

/**
 * Description: 动态修改数据的filter holder
 */
@TuoViewHolderWithView(view = LiveFilterWidget.class)
public class LiveDynamicFilterVH extends BaseWaterfallViewHolder {

    /**
     * The link is made only when the view's context is a LivingSquareActivity, a fragment is
     * registered under LiveSquareFragment's simple class name, and that fragment already has a
     * sticky filter. In any other case this widget works unlinked. setParentBinder(false) is
     * applied only to the in-list widget, never to the sticky one.
     */
    public LiveDynamicFilterVH(View itemView) {
        super(itemView);
        LiveFilterWidget rootFilter = (LiveFilterWidget) itemView;
        if (itemView.getContext() instanceof LivingSquareActivity) {
            Fragment fragment = ((LivingSquareActivity) itemView.getContext()).getSupportFragmentManager()
                    .findFragmentByTag(LiveSquareFragment.class.getSimpleName());
            if (fragment != null && fragment instanceof LiveSquareFragment) {
                LiveSquareFragment liveSquareFragment = (LiveSquareFragment) fragment;
                if (liveSquareFragment.getStickyFilter() != null) {
                    // 与吸顶的筛选控件互相关联
                    LiveFilterWidget stickyFilter = liveSquareFragment.getStickyFilter();
                    rootFilter.setParentWidget(stickyFilter);
                    stickyFilter.setParentWidget(rootFilter);
                    rootFilter.setParentBinder(false);
                }
            }
        }
    }

    @Override
    public void bindData(int position, Object data, Context context) {
        // Once the widget holds data, later binds, such as after recycling, leave it unchanged, so
        // a list refresh does not reset it. A null categoryId falls back to selecting 4.
        if (data != null && data instanceof FilterData && CollectionUtils.isEmpty(((LiveFilterWidget) itemView).getmData())) {
            FilterData filterData = (FilterData) data;
            ((LiveFilterWidget) itemView).setCategoriesAndSelect(filterData.getCategoryId() == null ? 4 : filterData.getCategoryId(), filterData
                    .getCourseCategories());
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtils.post(new LiveDynamicFilterAttachEvent(true));
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtils.post(new LiveDynamicFilterAttachEvent(false));
    }

    public interface FilterData {
        /**
         * 分类列表
         */
        List<CourseCategoryInfoMiniResponse> getCourseCategories();

        /**
         * May be null; bindData then passes 4 instead.
         */
        Long getCategoryId();
    }
}
