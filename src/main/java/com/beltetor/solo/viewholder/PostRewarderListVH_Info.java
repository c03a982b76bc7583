/*
 * Supplies the fixed layout name "vh_post_rewarder_list" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostRewarderListVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_rewarder_list";
    }
}
