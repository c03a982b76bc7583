package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Detail of a training category; requested by TrainingApiManager.queryCategoryDetail/createCategoryDetail, nothing reads its fields.
 */
public class TrainingCategoryDetailResponse implements Serializable {
}
