/*
 * Supplies the layout name "vh_user_training_count" that UserTrainingCountViewHolder declares.
 */
package com.beltetor.solo.viewholder;

/**
 * 个人训练信息
 */
public final class UserTrainingCountViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_user_training_count";
    }
}
