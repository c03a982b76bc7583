/*
 * Supplies the fixed layout name "vh_post_recommend" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostRecommendViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_recommend";
    }
}
