/*
 * Carries one text string set at construction.
 */
package com.beltetor.solo.event;

public class TextEvent {
	private String text;
	public TextEvent(String text){
		this.text=text;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
