/*
 * Wraps one boolean flag, set at construction and changeable afterward through its setter.
 */
package com.beltetor.solo.event;

public class BooleanFlagEvent {

	private boolean flag;

	public BooleanFlagEvent(boolean flag) {
		super();
		this.flag = flag;
	}

	public boolean getFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
