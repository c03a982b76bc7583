package com.beltetor.media.controller;

/**
 * Listener to be notified when visibility of the playback controller changes.
 */
public interface VisibilityListener {

	/**
	 * Called when visibility changes.
	 *
	 * @param visibility The new visibility. Either {@link View#VISIBLE} or {@link View#GONE}.
	 */
	void onVisibilityChange(int visibility);

}
