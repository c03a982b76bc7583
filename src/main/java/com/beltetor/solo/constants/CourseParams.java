/*
 * Three string keys; courseIdKey repeats the courseId string used in Constants.
 */
package com.beltetor.solo.constants;

/**
 * 课程
 */
public class CourseParams {
    public static final String courseIdKey = "courseId";
    public static final String courseStatusKey = "courseStatus";
    public static final String operatePageKey = "operatePage";
}
