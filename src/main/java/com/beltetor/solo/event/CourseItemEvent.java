/*
 * Carries one course item response; with only the implicit constructor, item stays null until
 * setItem is called.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.live.models.http.CourseItemInfoResponse;

public class CourseItemEvent {
	private CourseItemInfoResponse item;

	public CourseItemInfoResponse getItem() {
		return item;
	}

	public void setItem(CourseItemInfoResponse item) {
		this.item = item;
	}
}
