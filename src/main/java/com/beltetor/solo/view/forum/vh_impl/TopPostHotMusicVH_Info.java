/*
 * Reports "vh_top_post_hot_music" as the layout name, which matches the layout id in
 * TopPostHotMusicVH's annotation.
 */
package com.beltetor.solo.view.forum.vh_impl;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class TopPostHotMusicVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_top_post_hot_music";
    }
}
