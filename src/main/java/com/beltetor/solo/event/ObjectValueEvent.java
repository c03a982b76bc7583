/*
 * Wraps an untyped Object value that readers must cast; the field itself is package-visible.
 */
package com.beltetor.solo.event;

public class ObjectValueEvent {
	public ObjectValueEvent(Object value) {
		this.value = value;
	}

	Object value;

	public Object getValue() {
		return value;
	}

	public void setValue(Object value) {
		this.value = value;
	}
}
