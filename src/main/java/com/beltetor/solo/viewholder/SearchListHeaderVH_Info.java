package com.beltetor.solo.viewholder;

/**
 * Reports SearchListHeaderVH's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class SearchListHeaderVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "search_listview_header_one";
    }
}
