package com.beltetor.solo.dto;

import com.beltetor.solo.dto.goods.GoodsInfoDetailResponse;
import com.beltetor.solo.quick_know.dto.QuickKnowClassResponse;
import java.io.Serializable;
import java.util.List;

/**
 * Course part of the learn-music home: pending and paid services, my courses, the quick-know class, tag sections and recommended courses.
 */
public class UserLearningHomeCourseGoodsResponse implements Serializable {

    private List<ValueAddedServicesWaitPayOrderResponse> valueAddedServicesWaitPayOrderList;
    private List<ValueAddedServicesOrderResponse> valueAddedServicesOrderResponseList;
    private Integer courseCount;
    private List<GoodsInfoDetailResponse> courseList;
    private QuickKnowClassResponse quickKnowClass;
    private List<LearningHomeTagResponse> tagList;
    private List<GoodsInfoDetailResponse> recommendCourseList;

    public List<ValueAddedServicesWaitPayOrderResponse> getValueAddedServicesWaitPayOrderList() {
        return valueAddedServicesWaitPayOrderList;
    }

    public void setValueAddedServicesWaitPayOrderList(List<ValueAddedServicesWaitPayOrderResponse> valueAddedServicesWaitPayOrderList) {
        this.valueAddedServicesWaitPayOrderList = valueAddedServicesWaitPayOrderList;
    }

    public List<ValueAddedServicesOrderResponse> getValueAddedServicesOrderResponseList() {
        return valueAddedServicesOrderResponseList;
    }

    public void setValueAddedServicesOrderResponseList(List<ValueAddedServicesOrderResponse> valueAddedServicesOrderResponseList) {
        this.valueAddedServicesOrderResponseList = valueAddedServicesOrderResponseList;
    }

    public Integer getCourseCount() {
        return courseCount;
    }

    public void setCourseCount(Integer courseCount) {
        this.courseCount = courseCount;
    }

    public List<GoodsInfoDetailResponse> getCourseList() {
        return courseList;
    }

    public void setCourseList(List<GoodsInfoDetailResponse> courseList) {
        this.courseList = courseList;
    }

    public QuickKnowClassResponse getQuickKnowClass() {
        return quickKnowClass;
    }

    public void setQuickKnowClass(QuickKnowClassResponse quickKnowClass) {
        this.quickKnowClass = quickKnowClass;
    }

    public List<LearningHomeTagResponse> getTagList() {
        return tagList;
    }

    public void setTagList(List<LearningHomeTagResponse> tagList) {
        this.tagList = tagList;
    }

    public List<GoodsInfoDetailResponse> getRecommendCourseList() {
        return recommendCourseList;
    }

    public void setRecommendCourseList(List<GoodsInfoDetailResponse> recommendCourseList) {
        this.recommendCourseList = recommendCourseList;
    }
}
