/*
 * One frequency reading tagged with its origin (TYPE_SELF or TYPE_SDK) and stamped with wall-clock
 * time when created. MixedFreqCore compares origins and timestamps of these samples to pick which
 * reading to forward.
 */
package com.garvarel.tuna.core;

public class FreqSample {
    public static final int TYPE_SELF = 1;
    public static final int TYPE_SDK = 2;

    float frequency;
    int type;
    long timestamp;

    public FreqSample(float frequency, int type) {
        this.frequency = frequency;
        this.type = type;
        // Wall-clock milliseconds, so comparing two samples' timestamps gives their age
        // difference.
        this.timestamp = System.currentTimeMillis();
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }
}
