/*
 * Gives the layout name vh_posts_snapshot for PostsSnapshotViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class PostsSnapshotViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_posts_snapshot";
  }
}
