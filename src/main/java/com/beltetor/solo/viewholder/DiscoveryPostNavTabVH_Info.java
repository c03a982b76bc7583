/*
 * Returns the layout name that matches DiscoveryPostNavTabVH's declared layout.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryPostNavTabVH_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_discovery_post_nav_tab";
    }
}
