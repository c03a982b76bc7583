/*
 * Supplies the layout name that TrainingFeedbackVH's annotation also points to.
 */
package com.beltetor.solo.viewholder;

public final class TrainingFeedbackVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_train_feedback";
    }
}
