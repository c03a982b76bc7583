/*
 * Maps VHTitleIOS12Style to its layout by the resource name "vh_title_ios12_style", matching its
 * annotation.
 */
package com.beltetor.solo.viewholder.common;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class VHTitleIOS12Style_Info implements BaseViewHolderLayoutInfo {
	
	@Override
	public String getLayoutName() {
		return "vh_title_ios12_style";
	}

}
