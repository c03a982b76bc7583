/*
 * Returns the layout name used by MusicTracksPageVH's annotation.
 */
package com.beltetor.solo.viewholder;

public final class MusicTracksPageVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_music_track";
    }
}
