/*
 * Carries an int mode; the -1 initializer is always overwritten by the sole constructor.
 */
package com.beltetor.solo.event;

public class ModeEvent {
	public static final int MODE_0 = 0;
	public static final int MODE_1 = 1;
	public static final int MODE_2 = 2;

	
	public int mode = -1;
	
	public ModeEvent(int mode) {
		super();
		this.mode = mode;
	}
	
}
