/*
 * Carries a boxed Long id, which may be null, in a public field with accessors.
 */
package com.beltetor.solo.event;

public class LongIdEvent {
	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public Long id;

	public LongIdEvent(Long id) {
		super();
		this.id = id;
	}

}
