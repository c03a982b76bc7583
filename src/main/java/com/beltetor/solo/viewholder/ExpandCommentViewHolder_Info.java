/*
 * Maps this holder to its layout by name, matching the annotation's layout.
 */
package com.beltetor.solo.viewholder;

public final class ExpandCommentViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_expand_comment";
    }

}
