/*
 * Pairs an opus with a position, both set at construction and replaceable. The position is an
 * Integer, so it may be null.
 */
package com.beltetor.solo.event;

import com.beltetor.purchase.homework.bo.OpusInfo;

public class OpusEvent {
	private OpusInfo opusInfo;
	private Integer position;
	
	public OpusEvent(OpusInfo opusInfo, Integer position) {
		super();
		this.opusInfo = opusInfo;
		this.position = position;
	}
	public OpusInfo getOpusInfo() {
		return opusInfo;
	}
	public void setOpusInfo(OpusInfo opusInfo) {
		this.opusInfo = opusInfo;
	}
	public Integer getPosition() {
		return position;
	}
	public void setPosition(Integer position) {
		this.position = position;
	}
	
}
