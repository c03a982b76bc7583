/*
 * Carries a string key and an arbitrary Object value, both replaceable. The receiver must cast the
 * value to the type it expects.
 */
package com.beltetor.solo.event;

public class KeyValueEvent {
	private String key;
	private Object value;
	/**
	 * 事件类型也可通过key:value设置
	 */
	public KeyValueEvent(String key,Object value){
		this.key=key;
		this.value=value;
	}
	public String getKey() {
		return key;
	}
	public void setKey(String key) {
		this.key = key;
	}
	public Object getValue() {
		return value;
	}
	public void setValue(Object value) {
		this.value = value;
	}
}
