package com.beltetor.solo.dto;

import java.io.Serializable;

public class RewardOrder implements Serializable {
}
