/*
 * Supplies as a plain string the name of the row layout that ViewHolderScore's annotation names by
 * resource id.
 */
package com.beltetor.solo.plugin.score.viewholder;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class ViewHolderScore_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vh_music_track_search_track_list";
    }

}
