/*
 * Maps this view holder to its layout name, vh_item_or_post_detail_comment_counter.
 */
package com.beltetor.solo.viewholder;

public final class PostCommentCounterViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_item_or_post_detail_comment_counter";
  }
}
