package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemInfo;

/**
 * Asks the item page to open the share popup for itemInfo.
 */
public class ItemShareEvent {
    public ItemInfo itemInfo;

    public ItemShareEvent(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }
}
