/*
 * Reports the layout name vip_vh_homework_upload for VipHomeworkUploadVH, matching its annotation.
 */
package com.beltetor.solo.plugin.pro.homework.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipHomeworkUploadVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vip_vh_homework_upload";
    }
}
