/*
 * Names the layout inflated for a classroom list entry holder.
 */
package com.beltetor.solo.viewholder;

public final class FingerClassRoomListItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_finger_classroom_list_item";
    }

}
