/*
 * Returns the layout name for the empty-hint view holder, matching the layout that its annotation
 * declares.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class GeneralSearchEmptyHintVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "general_search_empty_hint_vh";
    }
}
