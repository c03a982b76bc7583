package com.beltetor.solo.plugin.pro.course_detail.knowledge.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipKnowPicVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vip_vh_knowledge_pic";
    }
}
