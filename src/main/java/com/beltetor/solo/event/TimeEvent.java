/*
 * Carries one public long time, zero until a caller assigns it.
 */
package com.beltetor.solo.event;

public class TimeEvent {
	public long time;
}
