/*
 * Pairs an int code with a long timestamp, both given to the constructor code first; the class
 * defines two code constants, 1001 and 1002.
 */
package com.beltetor.solo.event;

public class PageEventCode {
	public static final int CODE_1001 = 1001;
	public static final int CODE_1002 = 1002;

	private int code;
	public PageEventCode(int code, long time) {
		this.timestamp = time;
		this.code = code;
	}
	private long timestamp;

	public long getTimestamp() {
		return timestamp;
	}

	public void setTimestamp(long timestamp) {
		this.timestamp = timestamp;
	}

	public int getCode() {
		return code;
	}
	public void setCode(int code) {
		this.code = code;
	}

}
