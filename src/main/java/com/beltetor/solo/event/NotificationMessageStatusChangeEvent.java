/*
 * Carries one NotificationMessageState, given at construction and replaceable through the setter.
 * The event adds no fields of its own, so receivers read everything from that state object.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.NotificationMessageState;

public class NotificationMessageStatusChangeEvent {
	private NotificationMessageState notificationMessageState;

	public NotificationMessageStatusChangeEvent(NotificationMessageState notificationMessageState) {
		this.notificationMessageState = notificationMessageState;
	}

	public NotificationMessageState getNotificationMessageState() {
		return notificationMessageState;
	}

	public void setNotificationMessageState(NotificationMessageState notificationMessageState) {
		this.notificationMessageState = notificationMessageState;
	}

}
