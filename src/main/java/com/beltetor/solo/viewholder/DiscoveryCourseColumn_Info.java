/*
 * Returns the layout name that matches the layout declared for DiscoveryCourseColumn.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryCourseColumn_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_discovery_column";
    }
}
