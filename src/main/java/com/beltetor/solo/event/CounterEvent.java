/*
 * Holds three int counters; only third is set by the constructor, while first and second stay zero
 * until their setters are called.
 */
package com.beltetor.solo.event;

public class CounterEvent {
	private int first;
	private int second;
	private int third;

	public CounterEvent(int third) {
		this.third = third;
	}

	public int getThird() {
		return third;
	}

	public void setThird(int third) {
		this.third = third;
	}

	public int getFirst() {
		return first;
	}

	public void setFirst(int first) {
		this.first = first;
	}

	public int getSecond() {
		return second;
	}

	public void setSecond(int second) {
		this.second = second;
	}
}
