/*
 * Returns vh_item_comment_item, the layout ItemCommentViewHolder declares.
 */
package com.beltetor.solo.viewholder;

public final class ItemCommentViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_item_comment_item";
  }
}
