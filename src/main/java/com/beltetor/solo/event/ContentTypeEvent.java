/*
 * Wraps a forum content-type response. The no-argument constructor leaves it null until
 * setContentType is called.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ContentTypeForumResponse;

public class ContentTypeEvent {
	
	private ContentTypeForumResponse contentType;
	
	public ContentTypeEvent() {
		super();
	}

	public ContentTypeEvent(ContentTypeForumResponse contentType) {
		super();
		this.contentType = contentType;
	}

	public ContentTypeForumResponse getContentType() {
		return contentType;
	}

	public void setContentType(ContentTypeForumResponse contentType) {
		this.contentType = contentType;
	}

}
