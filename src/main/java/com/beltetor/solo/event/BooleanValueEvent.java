/*
 * Holds one boolean value, given at construction and replaceable later through the setter.
 */
package com.beltetor.solo.event;

public class BooleanValueEvent {
	public BooleanValueEvent(boolean value) {
		this.value = value;
	}

	private boolean value;

	public boolean getValue() {
		return value;
	}

	public void setValue(boolean value) {
		this.value = value;
	}
}
