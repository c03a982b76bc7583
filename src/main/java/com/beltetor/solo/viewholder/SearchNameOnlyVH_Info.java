package com.beltetor.solo.viewholder;

/**
 * Reports SearchNameOnlyVH's layout name through the BaseViewHolderLayoutInfo interface.
 */
public final class SearchNameOnlyVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_goods_search_name_only";
    }
}
