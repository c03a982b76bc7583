/*
 * Pairs a seat number with a user id, both replaceable through setters, and holds two mutable
 * static ints that every instance shares and that this class's own code never reads.
 */
package com.beltetor.solo.plugin.live.room.events;

public class IndexedValueEvent {
    public static int defaultSeat = 0;
    public static int mode = 1;

    private int seat;
    private Long userId;

    public IndexedValueEvent(int seat, Long userId) {
        this.seat = seat;
        this.userId = userId;
    }

    public Long getUserId() {
        return userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public int getSeat() {
        return seat;
    }

    public void setSeat(int seat) {
        this.seat = seat;
    }

}
