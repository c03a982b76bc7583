/*
 * Supplies the layout name matching TrainingCompleteViewHolder's @TuoViewHolder layout resource.
 */
package com.beltetor.solo.plugin.pgc.complete;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingCompleteViewHolder_Info implements BaseViewHolderLayoutInfo{
    @Override
    public String getLayoutName() {
        return "vh_training_complete";
    }
}
