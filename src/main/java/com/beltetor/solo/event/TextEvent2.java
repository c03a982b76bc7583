/*
 * Holds one String text, package-visible as a field and also exposed through accessors.
 */
package com.beltetor.solo.event;

public class TextEvent2 {
	String text;

	public TextEvent2(String text) {
		super();
		this.text = text;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

}
