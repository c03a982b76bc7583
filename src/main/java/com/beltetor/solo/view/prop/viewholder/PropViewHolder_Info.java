/*
 * Supplies the layout name vh_dialog_prop, the same layout PropViewHolder's annotation references,
 * as layout info for that holder.
 */
package com.beltetor.solo.view.prop.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PropViewHolder_Info implements BaseViewHolderLayoutInfo {
    public PropViewHolder_Info() {
    }

    @Override
    public final String getLayoutName() {
        return "vh_dialog_prop";
    }
}
