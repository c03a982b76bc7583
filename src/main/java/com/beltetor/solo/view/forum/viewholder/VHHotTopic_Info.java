/*
 * Reports "vh_hot_topic" as the layout name, which matches the layout id in VHHotTopic's
 * annotation.
 */
package com.beltetor.solo.view.forum.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHHotTopic_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_hot_topic";
    }
}
