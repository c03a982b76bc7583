/*
 * Maps this view holder to its layout name, vh_post_c2c.
 */
package com.beltetor.solo.viewholder;

public final class PostC2CViewHolder_Info implements BaseViewHolderLayoutInfo {
  @Override
  public String getLayoutName() {
    return "vh_post_c2c";
  }
}
