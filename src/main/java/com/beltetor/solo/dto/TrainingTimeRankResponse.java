package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The training time rank; requested by WaterfallManager.postTrainingTimeRank, nothing reads its fields.
 */
public class TrainingTimeRankResponse implements Serializable {
}
