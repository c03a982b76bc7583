/*
 * Carries one int count, which is 0 until setCount is called.
 */
package com.beltetor.solo.event;

public class CountEvent {
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}
}
