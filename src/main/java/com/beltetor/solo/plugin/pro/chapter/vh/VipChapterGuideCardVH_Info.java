/*
 * Reports the layout resource name vip_vh_guide_card as a string, the same layout named in the
 * @TuoViewHolder annotation on VipChapterGuideCardVH.
 */
package com.beltetor.solo.plugin.pro.chapter.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipChapterGuideCardVH_Info implements BaseViewHolderLayoutInfo {

    public String getLayoutName() {
        return "vip_vh_guide_card";
    }

    public VipChapterGuideCardVH_Info() {
    }
}
