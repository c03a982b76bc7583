/*
 * Carries one item info object in a public field set by the constructor.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemInfo;

public class ItemEvent {
	public ItemInfo item;

	public ItemEvent(ItemInfo item) {
		super();
		this.item = item;
	}
}
