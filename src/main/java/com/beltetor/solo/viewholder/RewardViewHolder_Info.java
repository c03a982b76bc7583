/*
 * Reports RewardViewHolder's layout name through the BaseViewHolderLayoutInfo interface.
 */
package com.beltetor.solo.viewholder;

public final class RewardViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_reward";
    }
}
