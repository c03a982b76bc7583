/*
 * Reports layout name vh_ranking_item for RankingListItemVH.
 */
package com.beltetor.solo.viewholder;

public final class RankingListItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_ranking_item";
    }
}
