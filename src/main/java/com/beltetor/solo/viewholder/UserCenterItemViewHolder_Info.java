/*
 * Reports the layout name that matches the holder's vh_user_center_person_item layout id.
 */
package com.beltetor.solo.viewholder;

public final class UserCenterItemViewHolder_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_user_center_person_item";
  }
}
