package com.beltetor.solo.dto;

import java.io.Serializable;

public class TrainingUnlockRuleResponse implements Serializable {
}
