/*
 * Holds a mutable pair of strings, a key and a value, set in the constructor and replaceable
 * through setters.
 */
package com.beltetor.library.net.result;

public class KeyValue {
	private String key;
	private String value;

	public KeyValue(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public String getKey() {
		return key;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

}
