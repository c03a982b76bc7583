/*
 * Carries an int array that is null until setValues is called. The setter keeps the given
 * reference and does not copy it.
 */
package com.beltetor.solo.event;

public class IntArrayEvent {
	private int[] values;

	public int[] getValues() {
		return values;
	}

	public void setValues(int[] values) {
		this.values = values;
	}
}
