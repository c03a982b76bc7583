/*
 * Lets other modules get live-course list items through the C2CProviderService interface, which
 * ARouter finds by its route path. Most methods wrap the given object in a WaterfallItem tied to
 * one view holder class, so a waterfall list can render it. The high-option method first checks
 * the input type and returns null for anything else. init stores a context, and getRewardRunway
 * returns a value only when that context is a LiveViewActivity.
 */
package com.beltetor.solo.plugin.live.output;

import android.content.Context;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.beltetor.protocol.c2c.C2CProviderService;
import com.beltetor.solo.live.models.common.LiveHighOptionProvider;
import com.beltetor.solo.plugin.live.manage.viewHolder.CourseTableItemVH;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.CourseOpinionData;
import com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh.LiveHighOpinionVH;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazaFilterViewHolder;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CoursePlazeBannerViewHolder;
import com.beltetor.solo.plugin.live.plaza.viewHolder.CourseSearchCounterViewHolder;
import com.beltetor.solo.plugin.live.room.show.LiveViewActivity;
import com.beltetor.solo.view.base.fragment.waterfall.WaterfallItem;

@Route(path = "/live/output", name = "C2C对外服务")
public class C2COutputService implements C2CProviderService {
    /**
     * Set by init; getRewardRunway reads it and only uses it when it is a LiveViewActivity.
     */
    private Context context;

    @Override
    public void init(Context context) {
        this.context = context;
    }

    @Override
    public Object createBannerItem(Object object) {
        WaterfallItem item = new WaterfallItem(CoursePlazeBannerViewHolder.class, object);
        // Fixed width and height parameters handed to the banner view holder; getBannerViewData
        // builds the same holder without them.
        item.putParam("width", 750);
        item.putParam("height", 240);
        return item;
    }

    @Override
    public Object createLiveHighOptionItem(Object object) {
        // Null or non-provider input gives null. A provider's data, sensor tag and module name are
        // repacked into a CourseOpinionData for the view holder.
        if (object != null && object instanceof LiveHighOptionProvider) {
            return new WaterfallItem(LiveHighOpinionVH.class, new CourseOpinionData(((LiveHighOptionProvider) object).getmData(), ((LiveHighOptionProvider) object).getSensorTag(), ((LiveHighOptionProvider) object).getModuleName()));
        } else
            return null;
    }

    @Override
    public Object createCourseTableItem(Object object) {
        return new WaterfallItem(CourseTableItemVH.class, object);
    }

    @Override
    public Object createFilterItem(Object object) {
        return new WaterfallItem(CoursePlazaFilterViewHolder.class, object);
    }

    @Override
    public Object getBannerViewData(Object object) {
        // Same view holder as createBannerItem, but with no width or height params.
        return new WaterfallItem(CoursePlazeBannerViewHolder.class, object);
    }

    @Override
    public Object createFilterResultItem(Object object) {
        return new WaterfallItem(CourseSearchCounterViewHolder.class, object);
    }

    @Override
    public Object getRewardRunway(Object object) {
        // instanceof is false for a null context, so this also returns null when init has not run
        // yet.
        if (context instanceof LiveViewActivity) {
            return ((LiveViewActivity) context).getHunter();
        } else
            return null;
    }
}
