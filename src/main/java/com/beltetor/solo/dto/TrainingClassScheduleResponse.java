package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The schedule of a training class; requested by TrainingApiManager.queryClassSchedule, nothing reads its fields.
 */
public class TrainingClassScheduleResponse implements Serializable {
}
