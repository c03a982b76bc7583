/*
 * Holds one int id, fixed at construction since it has no setter.
 */
package com.beltetor.solo.event;

public class IdValueEvent {
	public int getId() {
		return id;
	}

	private int id;

	public IdValueEvent(int id) {
		this.id = id;
	}
}
