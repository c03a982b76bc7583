/*
 * Supplies the layout name for the classroom column sort header holder.
 */
package com.beltetor.solo.viewholder;

/**
 * 专栏界面分类排序
 */
public final class FingerClassRoomColumnVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_finger_classroom_column";
    }

}
