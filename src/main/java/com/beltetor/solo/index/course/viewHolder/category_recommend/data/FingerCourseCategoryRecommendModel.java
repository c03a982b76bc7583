package com.beltetor.solo.index.course.viewHolder.category_recommend.data;

import com.beltetor.solo.dto.MusicalPreferencesBaseResponse;

/**
 * 乐器关联推荐的一个分类：名称与图标（选中后作为当前分类保存）
 */
public class FingerCourseCategoryRecommendModel extends MusicalPreferencesBaseResponse {
    private String name;
    private String iconUrl;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }
}
