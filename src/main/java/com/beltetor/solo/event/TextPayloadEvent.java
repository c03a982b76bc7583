/*
 * Carries one public String text set by the constructor.
 */
package com.beltetor.solo.event;

public class TextPayloadEvent {
	public String text;

	public TextPayloadEvent(String text) {
		super();
		this.text = text;
	}
}
