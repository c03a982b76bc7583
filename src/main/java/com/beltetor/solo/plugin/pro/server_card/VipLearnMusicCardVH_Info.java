/*
 * Reports vip_vh_learn_music_card as the layout name of the learn-music card view holder.
 */
package com.beltetor.solo.plugin.pro.server_card;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VipLearnMusicCardVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vip_vh_learn_music_card";
    }
}
