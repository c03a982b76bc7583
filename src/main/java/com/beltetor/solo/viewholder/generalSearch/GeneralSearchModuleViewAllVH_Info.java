package com.beltetor.solo.viewholder.generalSearch;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_general_search_module_view_all for GeneralSearchModuleViewAllVH.
 */
public final class GeneralSearchModuleViewAllVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_general_search_module_view_all";
    }
}
