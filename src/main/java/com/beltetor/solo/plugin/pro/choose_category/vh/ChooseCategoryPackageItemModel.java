/*
 * Adapts one category entry for the package choose-category list, passing cover, name and
 * description through with null turned into an empty string; unlike the plain item model it has no
 * status or tips handling.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipCategoryInfoResponse;

/**
 * 套餐包选择品类界面的Item对象
 */
public class ChooseCategoryPackageItemModel implements VipPackageChooseCategoryItemVH.PackageItemInfo {

    private VipCategoryInfoResponse categoryInfo;

    public ChooseCategoryPackageItemModel(VipCategoryInfoResponse categoryInfo) {
        this.categoryInfo = categoryInfo;
        if (categoryInfo == null) {
            throw new RuntimeException("VipCategoryInfoResponse can not be null !");
        }
    }

    @Override
    public String getCoverUrl() {
        return categoryInfo.getCover() != null ? categoryInfo.getCover() : "";
    }

    @Override
    public String getName() {
        return categoryInfo.getCategoryName() != null ? categoryInfo.getCategoryName() : "";
    }

    @Override
    public String getDescription() {
        return categoryInfo.getCategoryDes() != null ? categoryInfo.getCategoryDes() : "";
    }

    @Override
    public long getCourseId() {
        // The primitive return type means a missing category id becomes 0 instead of a null that
        // would fail on unboxing.
        return categoryInfo.getCategoryId() != null ? categoryInfo.getCategoryId() : 0;
    }

}
