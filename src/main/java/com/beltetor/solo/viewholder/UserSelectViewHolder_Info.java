/*
 * Supplies the layout name "vh_user_select" that UserSelectViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class UserSelectViewHolder_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_user_select";
    }
}
