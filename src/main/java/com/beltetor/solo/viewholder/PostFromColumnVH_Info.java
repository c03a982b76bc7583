/*
 * Supplies the fixed layout name "vh_post_from_column" through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class PostFromColumnVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_post_from_column";
    }
}
