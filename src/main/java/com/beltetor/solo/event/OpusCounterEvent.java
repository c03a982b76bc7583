/*
 * Reports a changed count for one opus by id, either as a plain int or as an OpusCounter. Its
 * state is reached only through the public fields.
 */
package com.beltetor.solo.event;

import com.beltetor.purchase.homework.bo.OpusCounter;
import com.beltetor.purchase.homework.bo.OpusInfo;

/**
 * 需要改变计数的event。
 */
public class OpusCounterEvent {
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

	public int count;
	public long opusId;
	public OpusCounter opusCounter;


	/**
	 * Leaves opusCounter null.
	 */
	public OpusCounterEvent(long opusId, int count) {
		this.opusId = opusId;
		this.count = count;
	}

    /**
     * Leaves count at 0.
     */
    public OpusCounterEvent(long opusId, OpusCounter opusCounter) {
        this.opusId = opusId;
        this.opusCounter = opusCounter;
    }

    /**
     * opusInfo must be non-null. The id and counter are read from it, and count stays 0.
     */
    public OpusCounterEvent(OpusInfo opusInfo) {
        this.opusId = opusInfo.getOpusId();
        this.opusCounter = opusInfo.getOpusCounter();
    }

    /**
     * Works like the OpusInfo constructor but also stores count.
     */
    public OpusCounterEvent(OpusInfo opusInfo, int count) {
        this.count = count;
        this.opusId = opusInfo.getOpusId();
        this.opusCounter = opusInfo.getOpusCounter();
    }

}
