package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * Training activity of a chapter; requested by TrainingApiManager.queryDynamic, nothing reads its fields.
 */
public class TrainingDynamicResponse implements Serializable {
}
