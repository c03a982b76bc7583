/*
 * Returns the layout resource name that matches UserDetailLearningVH's annotated layoutId.
 */
package com.beltetor.solo.view.userdetail.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class UserDetailLearningVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_user_detail_learn";
    }
}
