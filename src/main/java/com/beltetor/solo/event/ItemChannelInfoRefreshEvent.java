/*
 * Carries one ItemChannelInfo, the payload type that inItemDailyChannelInfoTypeReference parses.
 * The setter can replace it after construction.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemChannelInfo;

public class ItemChannelInfoRefreshEvent {
	private ItemChannelInfo itemChannelInfo;

	public ItemChannelInfoRefreshEvent(ItemChannelInfo itemChannelInfo) {
		this.itemChannelInfo = itemChannelInfo;
	}

	public ItemChannelInfo getItemChannelInfo() {
		return itemChannelInfo;
	}

	public void setItemChannelInfo(ItemChannelInfo itemChannelInfo) {
		this.itemChannelInfo = itemChannelInfo;
	}

}
