package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The classroom of a training category; requested by TrainingApiManager, nothing reads its fields.
 */
public class TrainingCategoryClassroomResponse implements Serializable {
}
