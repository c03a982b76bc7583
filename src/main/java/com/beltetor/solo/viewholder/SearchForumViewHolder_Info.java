package com.beltetor.solo.viewholder;

/**
 * Reports SearchForumViewHolder's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class SearchForumViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_search_forums";
    }
}
