/*
 * Returns the layout name vh_training_download, the same layout the TrainingDownloadViewHolder
 * annotation names.
 */
package com.beltetor.solo.view.training;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TrainingDownloadViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override public String getLayoutName() {
        return "vh_training_download";
    }
}
