/*
 * Supplies the layout name that TeacherCenterManagerVH's annotation also points to.
 */
package com.beltetor.solo.viewholder;

public final class TeacherCenterManagerVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_teacher_center_manage";
    }
}
