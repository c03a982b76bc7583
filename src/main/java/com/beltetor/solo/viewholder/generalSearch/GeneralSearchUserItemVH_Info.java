package com.beltetor.solo.viewholder.generalSearch;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_userinfo_with_relation for GeneralSearchUserItemVH.
 */
public final class GeneralSearchUserItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_userinfo_with_relation";
    }
}
