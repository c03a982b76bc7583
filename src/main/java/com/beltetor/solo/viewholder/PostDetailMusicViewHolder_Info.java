/*
 * Returns vh_post_detail_music, the layout named on PostDetailMusicViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostDetailMusicViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_detail_music";
    }
}
