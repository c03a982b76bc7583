/*
 * Pairs a user outline response with an int position, both public and set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UserOutlineResponse;

public class UserOutlineEvent {
	public UserOutlineResponse outline;
	public int position;

	public UserOutlineEvent(UserOutlineResponse outline, int position) {
		super();
		this.outline = outline;
		this.position = position;
	}
}
