/*
 * Supplies the layout resource name for the level-test card view holder, matching the layoutId in
 * its annotation.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import com.beltetor.solo.viewholder.BaseViewHolderLayoutInfo;

public final class LevelTestUserCenterItemVH_Info implements BaseViewHolderLayoutInfo {

    @Override
    public String getLayoutName() {
        return "vip_vh_level_test_user_center_item";
    }
}
