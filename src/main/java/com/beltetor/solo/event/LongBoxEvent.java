/*
 * Holds a boxed Long value, null until set since there is no constructor argument.
 */
package com.beltetor.solo.event;

public class LongBoxEvent {
	public Long getValue() {
		return value;
	}

	public void setValue(Long value) {
		this.value = value;
	}

	public Long value;
}
