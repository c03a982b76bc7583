/*
 * Maps RecommendUsersContainerViewHolder to its layout name, matching its annotation's layoutId.
 */
package com.beltetor.solo.viewholder;

public final class RecommendUsersContainerViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_top_page_recommend_users_container";
    }

}
