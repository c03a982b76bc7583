/*
 * Pairs an int type code with an untyped payload that readers must cast.
 */
package com.beltetor.solo.event;

public class TypedPayloadEvent {
	public static final int TYPE_ONE = 1;
	
	public TypedPayloadEvent(int type, Object payload) {
		super();
		this.type = type;
		this.payload = payload;
	}

	public int type;
	public Object payload;
}
