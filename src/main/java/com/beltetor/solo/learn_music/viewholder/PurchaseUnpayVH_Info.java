/*
 * Reports the layout name "finger_vh_purchase_item", the layout shared with PurchasePayedVH.
 */
package com.beltetor.solo.learn_music.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class PurchaseUnpayVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "finger_vh_purchase_item";
    }
}
