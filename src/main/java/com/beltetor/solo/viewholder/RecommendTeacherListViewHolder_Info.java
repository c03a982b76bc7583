/*
 * Maps RecommendTeacherListViewHolder to its layout name, matching its annotation's layoutId.
 */
package com.beltetor.solo.viewholder;

public final class RecommendTeacherListViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_on_live";
    }

}
