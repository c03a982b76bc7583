/*
 * Maps the recommended-user view holder to its layout resource name.
 */
package com.beltetor.solo.viewholder;

public final class DiscoveryRecommendUserVH_Info implements BaseViewHolderLayoutInfo {

  @Override
  public String getLayoutName() {
    return "vh_discovery_recommend_user";
  }
}
