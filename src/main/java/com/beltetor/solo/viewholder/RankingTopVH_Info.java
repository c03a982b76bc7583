/*
 * Reports layout name vh_ranking_header_top for RankingTopVH.
 */
package com.beltetor.solo.viewholder;

public final class RankingTopVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_ranking_header_top";
    }
}
