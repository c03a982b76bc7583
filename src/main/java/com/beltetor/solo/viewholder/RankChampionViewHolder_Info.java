/*
 * Reports layout name vh_rank_champion for RankChampionViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class RankChampionViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_rank_champion";
    }
}
