package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * A tab of the course market; requested by TrainingApiManager.queryMarketTabs, nothing reads its fields.
 */
public class CourseMarketTabResponse implements Serializable {
}
