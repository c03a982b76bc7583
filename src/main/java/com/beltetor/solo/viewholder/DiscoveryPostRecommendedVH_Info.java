/*
 * Returns the layout name that matches the layout DiscoveryPostRecommendedVH declares.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryPostRecommendedVH_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_discovery_post_recommended_item";
    }
}
