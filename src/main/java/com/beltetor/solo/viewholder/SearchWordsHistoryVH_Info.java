package com.beltetor.solo.viewholder;

/**
 * Reports SearchWordsHistoryVH's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class SearchWordsHistoryVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_item_history";
    }
}
