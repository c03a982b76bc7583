package com.beltetor.solo.event;

/**
 * A change around live courses; type 9 means the teacher application was sent for review.
 */
public class LiveEvent {
    public int type;

    public LiveEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
