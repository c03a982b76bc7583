/*
 * Reports layout name vh_ranking_header for RankingHeaderVH.
 */
package com.beltetor.solo.viewholder;

public final class RankingHeaderVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_ranking_header";
    }
}
