/*
 * Holds one String text, given at construction and replaceable through setText.
 */
package com.beltetor.solo.event;

public class StringValueEvent {
	public StringValueEvent(String text) {
		this.text = text;
	}

	private String text;

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}
}
