/*
 * Supplies the layout name string used for the choose-category item view holder.
 */
package com.beltetor.solo.plugin.pro.level_test.choose_category.vh;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LevelTestChooseCategoryItemVH_Info implements BaseViewHolderLayoutInfo {
	@Override
	public String getLayoutName() {
		return "vip_vh_level_test_choose_category_item";
	}
}
