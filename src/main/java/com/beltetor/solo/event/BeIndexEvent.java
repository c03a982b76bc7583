/*
 * Carries one public, mutable int index; the class also offers a shared string prefix constant.
 */
package com.beltetor.solo.event;

public class BeIndexEvent {
	public static final String BE_PREFIX = "be";
	
	public int index;
}
