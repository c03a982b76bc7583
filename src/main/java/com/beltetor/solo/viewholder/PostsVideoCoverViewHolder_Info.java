/*
 * Gives the layout name vh_post_video_cover for PostsVideoCoverViewHolder.
 */
package com.beltetor.solo.viewholder;

public final class PostsVideoCoverViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_post_video_cover";
  }
}
