/*
 * Pairs a long user id with an int count in public fields.
 */
package com.beltetor.solo.event;

public class UserIdCountEvent {
	public long userId;
	public int count;

	public UserIdCountEvent(long userId, int count) {
		this.userId = userId;
		this.count = count;
	}
}
