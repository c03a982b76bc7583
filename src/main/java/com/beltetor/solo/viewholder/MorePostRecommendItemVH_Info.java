/*
 * Returns the layout name used by MorePostRecommendItemVH's annotation.
 */
package com.beltetor.solo.viewholder;

public final class MorePostRecommendItemVH_Info implements BaseViewHolderLayoutInfo {
    @Override
    public String getLayoutName() {
        return "item_post_recommend_list";
    }
}
