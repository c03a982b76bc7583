/*
 * Reports vh_user_home_header as the layout name through BaseViewHolderLayoutInfo.
 */
package com.beltetor.solo.viewholder;

public final class UserHomeHeaderVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_user_home_header";
  }
}
