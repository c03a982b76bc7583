/*
 * Returns vh_item_or_post_detail_comment_counter, the layout ItemDetailCommentCounterViewHolder
 * declares.
 */
package com.beltetor.solo.viewholder;

public final class ItemDetailCommentCounterViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_item_or_post_detail_comment_counter";
  }
}
