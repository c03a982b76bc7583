package com.beltetor.protocol.c2c;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * What the live-course (C2C) module offers other modules through ARouter ("/live/output"). Every
 * method returns a waterfall item (or null) for the given data.
 */
public interface C2CProviderService extends IProvider {

    /**
     * A banner item sized for the course plaza.
     */
    Object createBannerItem(Object object);

    /**
     * A high-opinion course item; the argument is a LiveHighOptionProvider.
     */
    Object createLiveHighOptionItem(Object object);

    /**
     * A course-table row.
     */
    Object createCourseTableItem(Object object);

    /**
     * The filter bar item of the course plaza.
     */
    Object createFilterItem(Object object);

    /**
     * A banner item with no fixed size.
     */
    Object getBannerViewData(Object object);

    /**
     * The result counter item shown under the filter bar.
     */
    Object createFilterResultItem(Object object);

    /**
     * The reward runway of the live room the service was initialised with, or null.
     */
    Object getRewardRunway(Object object);
}
