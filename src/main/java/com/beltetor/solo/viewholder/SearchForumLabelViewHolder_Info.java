package com.beltetor.solo.viewholder;

/**
 * Reports the search forum label layout name through BaseViewHolderLayoutInfo.
 */
public final class SearchForumLabelViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_search_forums_label";
    }
}
