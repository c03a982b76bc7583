/*
 * Supplies "activity_minivideo_play" as the layout name, the same layout that VHMinivideoPlay's
 * annotation names.
 */
package com.beltetor.solo.plugin.minivideo.play;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHMinivideoPlay_Info implements BaseViewHolderLayoutInfo{

    @Override
    public String getLayoutName() {
        return "activity_minivideo_play";
    }
}
