/*
 * Adapts a select-category response into the header view holder's HeaderInfo: the title and
 * description come straight from the response, and each is returned as an empty string when the
 * response has none.
 */
package com.beltetor.solo.plugin.pro.choose_category.vh;

import com.beltetor.solo.plugin.pro.level_test.dto.VipUserSelectCategoryResponse;

/**
 * 选择品类界面的Header对象
 */
public class ChooseCategoryHeaderAltModel implements VipChooseCategoryHeaderVH.HeaderInfo {

    private VipUserSelectCategoryResponse response;

    public ChooseCategoryHeaderAltModel(VipUserSelectCategoryResponse response) {
        this.response = response;
        // Construction fails on a null response, so the getters can call the response without
        // checking it.
        if (response == null) {
            throw new RuntimeException("VipUserSelectCategoryResponse can not be null !");
        }
    }

    @Override
    public String getTitle() {
        return response.getTitle() != null ? response.getTitle() : "";
    }

    @Override
    public String getDesc() {
        return response.getDescription() != null ? response.getDescription() : "";
    }

}
