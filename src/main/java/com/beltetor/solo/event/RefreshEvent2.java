/*
 * Fieldless event whose type alone signals a refresh.
 */
package com.beltetor.solo.event;

public class RefreshEvent2 {

	public RefreshEvent2() {
		super();
	}

}
