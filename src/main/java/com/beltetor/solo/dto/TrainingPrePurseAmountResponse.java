package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The purse amount needed to unlock training; requested by TrainingApiManager.requestPurseAmount, nothing reads its fields.
 */
public class TrainingPrePurseAmountResponse implements Serializable {
}
