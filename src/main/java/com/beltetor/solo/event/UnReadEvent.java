/*
 * Carries one unread response object in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.UnReadResponse;

public class UnReadEvent {
	public UnReadResponse unRead;
	
	public UnReadEvent(UnReadResponse unRead) {
		super();
		this.unRead = unRead;
	}
}
