package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A training course; requested by TrainingApiManager.queryCourses, nothing reads its fields.
 */
public class TrainingCourseResponse implements Serializable {
}
