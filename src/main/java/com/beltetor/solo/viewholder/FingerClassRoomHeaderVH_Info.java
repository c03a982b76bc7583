/*
 * Gives the layout name used for the classroom banner header holder.
 */
package com.beltetor.solo.viewholder;

public final class FingerClassRoomHeaderVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_finger_classroom_header";
    }

}
