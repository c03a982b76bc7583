/*
 * Gives the layout name "gap_vh" to whatever looks up GapVH's layout.
 */
package com.beltetor.solo.view.search.general;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class GapVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "gap_vh";
    }
}
