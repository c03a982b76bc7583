/*
 * Gives the device view holder's layout by name, matching the layout id in its annotation.
 */
package com.beltetor.solo.plugin.pgc.set.recommend_device.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PGCCourseRecommendDeviceViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_train_related_device";
    }
}
