/*
 * Carries a text and an optional count. The one-argument constructor leaves count null.
 */
package com.beltetor.solo.event;

public class TextCountEvent {
	private String text;
	/**
	 * Because this is a wrapper type, a receiver must check it for null.
	 */
	private Integer count;
	public TextCountEvent(String text){
		this.text=text;
	}
	public TextCountEvent(String text, Integer count) {
		this.text = text;
		this.count = count;
	}
	public Integer getCount() {
		return count;
	}
	public void setCount(Integer count) {
		this.count = count;
	}
	public String getText() {
		return text;
	}
	public void setText(String text) {
		this.text = text;
	}
}
