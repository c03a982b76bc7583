/*
 * Carries a course category list and an optional selected category id into LiveDynamicFilterVH,
 * which reads both the first time it fills its filter widget; neither value is ever changed after
 * construction.
 */
package com.beltetor.solo.plugin.live.plaza.fragment.live_square.vh;

import com.beltetor.solo.live.models.http.CourseCategoryInfoMiniResponse;

import java.util.ArrayList;
import java.util.List;

public class CourseFilterData implements LiveDynamicFilterVH.FilterData {

    private List<CourseCategoryInfoMiniResponse> courseCategories;
    private Long                                 categoryId;

    public CourseFilterData(List<CourseCategoryInfoMiniResponse> courseCategories, Long categoryId) {
        this.courseCategories = courseCategories;
        this.categoryId = categoryId;
    }

    @Override
    public List<CourseCategoryInfoMiniResponse> getCourseCategories() {
        // A null list is turned into a new empty list on each call so the widget can iterate
        // without a null check; a non-null list is handed back as given.
        return courseCategories == null ? new ArrayList<CourseCategoryInfoMiniResponse>() : courseCategories;
    }

    @Override
    public Long getCategoryId() {
        return categoryId;
    }
}
