/*
 * Carries one ItemInfo. The constructor sets it, the setter can replace it, and neither checks for
 * null.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemInfo;

public class ForwardItemInfoEvent {
    private ItemInfo itemInfo;

    public ForwardItemInfoEvent(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }

    public ItemInfo getItemInfo() {
        return itemInfo;
    }

    public void setItemInfo(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }
}
