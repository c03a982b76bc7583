/*
 * Returns vh_post_detail_comment, the layout named on PostDetailCommentViewHolder's annotation.
 */
package com.beltetor.solo.viewholder;

public final class PostDetailCommentViewHolder_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "vh_post_detail_comment";
    }
}
