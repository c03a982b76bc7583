/*
 * Returns vh_post_detail_post, the layout named on PostDetailPostViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostDetailPostViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_detail_post";
    }
}
