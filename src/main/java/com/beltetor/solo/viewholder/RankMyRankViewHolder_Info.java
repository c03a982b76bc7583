/*
 * Reports layout name vh_rank_myrank for RankMyRankViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class RankMyRankViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_rank_myrank";
    }
}
