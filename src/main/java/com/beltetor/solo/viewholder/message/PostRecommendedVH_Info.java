package com.beltetor.solo.viewholder.message;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

/**
 * Supplies the layout name vh_post_recommended for PostRecommendedVH.
 */
public final class PostRecommendedVH_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vh_post_recommended";
	}
}
