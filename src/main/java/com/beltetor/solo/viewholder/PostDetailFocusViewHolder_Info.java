/*
 * Returns vh_post_detail_focus, the layout named on PostDetailFocusViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostDetailFocusViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_detail_focus";
    }
}
