package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * All training categories; requested by TrainingApiManager.queryCategoryTotal, nothing reads its fields.
 */
public class TrainingCategoryTotalResponse implements Serializable {
}
