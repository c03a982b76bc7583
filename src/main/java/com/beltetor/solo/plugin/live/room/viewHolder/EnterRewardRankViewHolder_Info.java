/*
 * Reports the layout name vh_enter_reward_rank, matching the layout named by
 * EnterRewardRankViewHolder's annotation.
 */
package com.beltetor.solo.plugin.live.room.viewHolder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class EnterRewardRankViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_enter_reward_rank";
    }
}
