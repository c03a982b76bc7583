/*
 * Carries either a boolean or an int; whichever constructor runs, the other field stays at its
 * default.
 */
package com.beltetor.solo.event;

public class FlagOrIndexEvent {
	public int index;
	public boolean flag;

	public FlagOrIndexEvent(boolean flag) {
		super();
		this.flag = flag;
	}

	public FlagOrIndexEvent(int index) {
		super();
		this.index = index;
	}
	
}
