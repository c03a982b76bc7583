/*
 * Carries one int count; the no-argument constructor leaves it at the default zero.
 */
package com.beltetor.solo.event;

public class CountEvent2 {
	private int count;

	public CountEvent2() {

	}

	public CountEvent2(int count) {
		super();
		this.count = count;
	}

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

}
