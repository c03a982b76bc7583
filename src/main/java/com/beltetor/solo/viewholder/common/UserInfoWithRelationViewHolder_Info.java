/*
 * Maps the holder to its layout by the resource name "vh_userinfo_with_relation", matching the
 * layoutId in its annotation.
 */
package com.beltetor.solo.viewholder.common;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class UserInfoWithRelationViewHolder_Info implements BaseViewHolderLayoutInfo {
	
	@Override
	public String getLayoutName() {
		return "vh_userinfo_with_relation";
	}

}
