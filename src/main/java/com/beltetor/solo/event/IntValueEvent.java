/*
 * Wraps one int value that is set once at construction, having no setter.
 */
package com.beltetor.solo.event;

public class IntValueEvent {
	public int getValue() {
		return value;
	}

	private int value;

	public IntValueEvent(int value) {
		super();
		this.value = value;
	}
}
