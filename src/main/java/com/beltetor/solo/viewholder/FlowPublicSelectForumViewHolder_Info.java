/*
 * Returns the layout name for the forum selection chip holder.
 */
package com.beltetor.solo.viewholder;

public final class FlowPublicSelectForumViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_flow_public_select_forum_view_holder";
    }

}
