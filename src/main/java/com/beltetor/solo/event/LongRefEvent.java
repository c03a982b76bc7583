/*
 * Carries a boxed Long id in a public field; a null id is stored as given.
 */
package com.beltetor.solo.event;

public class LongRefEvent {
	public Long id;

	public LongRefEvent(Long id) {
		super();
		this.id = id;
	}
}
