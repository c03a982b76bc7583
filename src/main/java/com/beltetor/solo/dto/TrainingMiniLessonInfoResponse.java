package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Short info of a training lesson; requested by TrainingApiManager.getMiniLessonInfo, nothing reads its fields.
 */
public class TrainingMiniLessonInfoResponse implements Serializable {
}
