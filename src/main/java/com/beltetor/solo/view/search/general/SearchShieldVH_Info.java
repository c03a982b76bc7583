/*
 * Returns the layout name search_vh_shield, the layout named in SearchShieldVH's annotation.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SearchShieldVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "search_vh_shield";
    }
}
