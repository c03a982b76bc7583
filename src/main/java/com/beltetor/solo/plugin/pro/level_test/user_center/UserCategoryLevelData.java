/*
 * Adapts a level response to the history cell's HisItemData. A null level becomes 0 and a null
 * category name becomes an empty string. A null response is rejected at construction with a
 * RuntimeException, so the getters never see null.
 */
package com.beltetor.solo.plugin.pro.level_test.user_center;

import com.beltetor.solo.vip.dto.VipUserCategoryLevelResponse;

public class UserCategoryLevelData implements LevelTestUserCenterItemHisVH.HisItemData {
    private VipUserCategoryLevelResponse categoryLevel;

    public UserCategoryLevelData(VipUserCategoryLevelResponse categoryLevel) {
        this.categoryLevel = categoryLevel;
        if (categoryLevel == null) {
            throw new RuntimeException("VipUserCategoryLevelResponse can not be null !");
        }
    }

    @Override
    public int getLevel() {
        return categoryLevel.getLevel() != null ? categoryLevel.getLevel() : 0;
    }

    @Override
    public String getCategoryName() {
        return categoryLevel.getCategoryName() != null ? categoryLevel.getCategoryName() : "";
    }
}
