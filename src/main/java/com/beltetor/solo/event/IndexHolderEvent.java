/*
 * Carries a public int index; the nested interface holds two index constants, 0 and 1.
 */
package com.beltetor.solo.event;

public class IndexHolderEvent {

	public interface IndexConstants{
		int INDEX_0 = 0;
		int INDEX_1 = 1;
	}
	
	public IndexHolderEvent(int index) {
		super();
		this.index = index;
	}

	public int index;
}
