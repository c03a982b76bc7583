/*
 * Callback invoked with the item that was clicked.
 */
package com.beltetor.solo.common;

public interface ItemClickListener<T> {
	void onItemClick(T item);
}
