/*
 * Reports the layout name matching the layout id in the TuoViewHolder annotation of
 * QuickKnowTitleVH.
 */
package com.beltetor.solo.quick_know.enterance.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class QuickKnowTitleVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "quick_know_vh_title";
    }
}
