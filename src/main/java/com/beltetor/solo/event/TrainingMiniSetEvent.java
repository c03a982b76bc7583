/*
 * Pairs an int mode with a training mini-set response, both set by the constructor. The static
 * modeOne and modeTwo return the same values as MODE_ONE and MODE_TWO. Neither the constructor nor
 * setMode checks the mode, so any int is stored as given.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingMiniSetResponse;

public class TrainingMiniSetEvent {
	public static final int MODE_ONE = 1;
	public static final int MODE_TWO = 2;
	
	private int mode;//模式有1和2两种
	private TrainingMiniSetResponse miniSet;

	public TrainingMiniSetEvent(int mode, TrainingMiniSetResponse miniSet) {
		this.mode = mode;
		this.miniSet = miniSet;
	}

	public int getMode() {
		return mode;
	}

	public void setMode(int mode) {
		this.mode = mode;
	}

	public TrainingMiniSetResponse getMiniSet() {
		return miniSet;
	}

	public void setMiniSet(TrainingMiniSetResponse miniSet) {
		this.miniSet = miniSet;
	}

	public static int modeOne(){
		return MODE_ONE;
	}
	
	public static int modeTwo(){
		return MODE_TWO;
	}
}
