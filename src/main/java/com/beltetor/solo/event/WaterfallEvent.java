/*
 * Carries a type code, whose constants cover 0 to 10, plus one value whose field depends on the
 * constructor used: a long, an int, a String, a list, a generic payload or a waterfall response.
 * Each constructor sets type and only its own field, so readers must know from the type which
 * field holds data; the rest stay zero or null.
 */
package com.beltetor.solo.event;

import com.beltetor.library.dto.WaterfallBaseResp;

import java.util.ArrayList;

public class WaterfallEvent {
	public static final int TYPE_0 = 0;
	public static final int TYPE_1 = 1;
	public static final int TYPE_2 = 2;
	public static final int TYPE_3 = 3;
	public static final int TYPE_4 = 4;
	public static final int TYPE_5 = 5;
	public static final int TYPE_6 = 6;
	public static final int TYPE_7 = 7;
	public static final int TYPE_8 = 8;
	public static final int TYPE_9 = 9;
	public static final int TYPE_10 = 10;
	
	public int type;
	public int intValue;
	public long longValue;
	public String text;
	public ArrayList<WaterfallEvent> list;
	public Object payload;
	public WaterfallBaseResp resp;

	public WaterfallEvent(int type, long longValue) {
		super();
		this.type = type;
		this.longValue = longValue;
	}

	public WaterfallEvent(int type, ArrayList list) {
		super();
		this.type = type;
		this.list = list;
	}

	public WaterfallEvent(int type) {
		super();
		this.type = type;
	}

	public WaterfallEvent(int type, int intValue) {
		super();
		this.type = type;
		this.intValue = intValue;
	}

	public WaterfallEvent(int type, String text) {
		super();
		this.type = type;
		this.text = text;
	}
	
	/**
	 * Overloads are chosen by static type: an argument declared as WaterfallBaseResp fills resp
	 * here, while the same object held in an Object variable picks the Object constructor and
	 * fills payload instead.
	 */
	public WaterfallEvent(int type, WaterfallBaseResp resp) {
		this(type);
		this.resp = resp;
	}

	public WaterfallEvent(int type, Object payload) {
		super();
		this.type = type;
		this.payload = payload;
	}
}
