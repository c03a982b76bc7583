/*
 * Supplies the fixed layout name "vh_post_reward_user_icon_list" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostRewardUserIconListVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_reward_user_icon_list";
    }
}
