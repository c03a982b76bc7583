/*
 * Holds one ItemInfo in a public field, with no accessor methods.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemInfo;

public class FowardItemInfoEvent {
    public ItemInfo itemInfo;
    public FowardItemInfoEvent(ItemInfo itemInfo) {
        this.itemInfo = itemInfo;
    }
}
