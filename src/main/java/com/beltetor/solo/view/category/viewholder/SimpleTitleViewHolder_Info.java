/*
 * Supplies the layout name "vh_simple_title", the layout that SimpleTitleViewHolder's annotation
 * names for its rows.
 */
package com.beltetor.solo.view.category.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class SimpleTitleViewHolder_Info implements BaseViewHolderLayoutInfo {
    public SimpleTitleViewHolder_Info() {
    }

    @Override
    public String getLayoutName() {
        return "vh_simple_title";
    }
}
