/*
 * Returns the layout name for the classroom post card holder.
 */
package com.beltetor.solo.viewholder;

public final class FingerClassRoomVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_finger_classroom";
    }

}
