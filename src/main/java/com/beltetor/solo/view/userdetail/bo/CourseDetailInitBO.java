/*
 * Pairs a list of course categories with a list of course entries; both lists are stored as given
 * and stay null until set.
 */
package com.beltetor.solo.view.userdetail.bo;

import java.util.List;

public class CourseDetailInitBO {
    //课程分类
    private List<CategoryBO> category;
    //课程
    private List<CourseDetailBO> course;

    public List<CategoryBO> getCategory() {
        return category;
    }

    public void setCategory(List<CategoryBO> category) {
        this.category = category;
    }

    public List<CourseDetailBO> getCourse() {
        return course;
    }

    public void setCourse(List<CourseDetailBO> course) {
        this.course = course;
    }
}
