/*
 * Carries a tag info object; the no-argument constructor leaves the tag null.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.TagInfo;

public class TagInfoEvent {
	public TagInfo tag;

	public TagInfoEvent(TagInfo tag) {
		this.tag = tag;
	}

	public TagInfoEvent() {
	}
}
