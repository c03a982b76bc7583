/*
 * Holds two public ints; the one-argument constructor leaves second at zero.
 */
package com.beltetor.solo.event;

/**
 * <p>两个字段的Event，</p>
 *
 */
public class PairEvent {
	public int first;
	public int second;

	public PairEvent(int first, int second) {
		super();
		this.first = first;
		this.second = second;
	}
	
	public PairEvent(int first) {
		super();
		this.first = first;
	}
}
