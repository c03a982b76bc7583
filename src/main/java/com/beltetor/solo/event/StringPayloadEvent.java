/*
 * Carries one public String; the constructor replaces its initial value with whatever it receives,
 * null included.
 */
package com.beltetor.solo.event;

/**
 * <p>用于大多只需要一个有效载荷的事件</p>
 * 
 *
 */
public class StringPayloadEvent {
	public String text = "";

	public StringPayloadEvent(String text) {
		super();
		this.text = text;
	}
}
