/*
 * Carries one primitive long value in a public field set at construction.
 */
package com.beltetor.solo.event;

public class LongPayloadEvent {
	public long value;

	public LongPayloadEvent(long value) {
		this.value = value;
	}
}
