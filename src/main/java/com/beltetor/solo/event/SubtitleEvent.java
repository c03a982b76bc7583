/*
 * Carries one subtitle string, set at construction and replaceable through its setter.
 */
package com.beltetor.solo.event;

public class SubtitleEvent {
	private String subtitle;
	public SubtitleEvent(String subtitle) {
		this.subtitle=subtitle;
	}
	public String getSubtitle() {
		return subtitle;
	}
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}
}
