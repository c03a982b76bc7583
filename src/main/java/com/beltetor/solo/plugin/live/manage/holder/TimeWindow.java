/*
 * Mutable pair of start and end longs plus an enabled flag; the constructor sets only the two
 * bounds.
 */
package com.beltetor.solo.plugin.live.manage.holder;

/**
 * function:
 * 1、时间段
 */
public class TimeWindow {

    /**
     * The constructor does not set this, so a new window starts disabled (false) until
     * setEnabled(true) is called.
     */
    private boolean enabled;
    private long start;
    private long end;

    public boolean getEnabled(){
        return enabled;
    }

    public void setEnabled(boolean enabled){
        this.enabled=enabled;
    }

    public long getStart() {
        return start;
    }

    public void setStart(long start) {
        this.start = start;
    }

    public long getEnd() {
        return end;
    }

    public void setEnd(long end) {
        this.end = end;
    }


    public TimeWindow(long start,long end) {
        this.start = start;
        this.end = end;
    }
}
