/*
 * Reports the layout name "finger_vh_purchase_title", matching PurchaseTitleVH's annotated layout.
 */
package com.beltetor.solo.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PurchaseTitleVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_purchase_title";
    }
}
