package com.beltetor.solo.viewholder;

/**
 * Reports SearchWordsVH's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class SearchWordsVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_only_reclyclerview";
    }
}
