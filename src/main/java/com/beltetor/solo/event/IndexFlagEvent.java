/*
 * Pairs an int index with a boolean flag, both given to the constructor and both replaceable
 * through setters.
 */
package com.beltetor.solo.event;

public class IndexFlagEvent {
	private int index;
	private boolean flag;

	public IndexFlagEvent(int index, boolean flag) {
		this.index = index;
		this.flag = flag;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public boolean isFlag() {
		return flag;
	}

	public void setFlag(boolean flag) {
		this.flag = flag;
	}
}
