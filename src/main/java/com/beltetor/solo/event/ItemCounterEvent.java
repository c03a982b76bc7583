/*
 * Reports a changed count for one item by id. The count arrives either as a plain int or as an
 * ItemCounter object, depending on which constructor is used.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.ItemCounter;
import com.beltetor.solo.dto.ItemInfo;

/**
 * 需要改变计数的event。
 */
public class ItemCounterEvent {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

	/**
	 * These public fields can also be reached through the getters and setters below.
	 */
	public int count;
    public long itemId;
	public ItemCounter itemCounter;


	/**
	 * Leaves itemCounter null.
	 */
	public ItemCounterEvent(long itemId, int count) {
		this.itemId = itemId;
		this.count = count;
	}

    /**
     * Leaves count at 0.
     */
    public ItemCounterEvent(long itemId, ItemCounter itemCounter) {
        this.itemId = itemId;
        this.itemCounter = itemCounter;
    }

    /**
     * itemInfo must be non-null. The id and counter are read from it, and count stays 0.
     */
    public ItemCounterEvent(ItemInfo itemInfo) {
        this.itemId = itemInfo.getItemId();
        this.itemCounter = itemInfo.getItemCounter();
    }

    /**
     * Works like the ItemInfo constructor but also stores count.
     */
    public ItemCounterEvent(ItemInfo itemInfo, int count) {
        this.count = count;
        this.itemId = itemInfo.getItemId();
        this.itemCounter = itemInfo.getItemCounter();
    }

    public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public ItemCounter getItemCounter() {
		return itemCounter;
	}

	public void setItemCounter(ItemCounter itemCounter) {
		this.itemCounter = itemCounter;
	}

    public long getItemId() {
        return itemId;
    }

    public void setItemId(long itemId) {
        this.itemId = itemId;
    }
}
