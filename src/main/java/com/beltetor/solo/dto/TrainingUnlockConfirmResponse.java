package com.beltetor.solo.dto;

import java.io.Serializable;

/**
 * The result of unlocking training with the purse; requested by TrainingApiManager.confirmPurseUnlock, nothing reads its fields.
 */
public class TrainingUnlockConfirmResponse implements Serializable {
}
