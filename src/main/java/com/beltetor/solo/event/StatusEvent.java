/*
 * Carries an int state. The class names codes 1, 2 and 3, but the constructor accepts any int.
 */
package com.beltetor.solo.event;

public class StatusEvent {
	public static final int STATE_ONE= 1;
	public static final int STATE_TWO= 2;
	public static final int STATE_THREE= 3;
	private int state;
	public StatusEvent(int state){
		this.state=state;
	}
	public int getState() {
		return state;
	}
	public void setState(int state) {
		this.state = state;
	}
}
