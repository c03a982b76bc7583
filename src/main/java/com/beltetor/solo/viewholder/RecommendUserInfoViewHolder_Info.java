/*
 * Maps RecommendUserInfoViewHolder to its layout name, matching its annotation's layoutId.
 */
package com.beltetor.solo.viewholder;

public final class RecommendUserInfoViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_userinfo_with_relation";
    }

}
