/*
 * Callback for a picked item, given either as the item itself or as a position and its text.
 */
package com.beltetor.solo.common;

public interface ItemPickListener<T> {
	void onItemPicked(T item);
	void onItemPicked(int position, String item);
}
