/*
 * Maps the refresh-column view holder to its layout resource name.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryRefreshColumnVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_discover_refresh_column";
  }
}
