/*
 * Holds one primitive long value; the no-argument constructor leaves it at zero until setValue is
 * called.
 */
package com.beltetor.solo.event;

public class LongValueEvent {
	private long value;

	public long getValue() {
		return value;
	}

	public void setValue(long value) {
		this.value = value;
	}

	public LongValueEvent() {
		super();
	}

	public LongValueEvent(long value) {
		super();
		this.value = value;
	}
}
