/*
 * Carries note text in a package-private field, so code in the same package can read it directly.
 */
package com.beltetor.solo.event;

public class NoteEvent {
	String text;
	public NoteEvent(String text) {
		this.text=text;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
