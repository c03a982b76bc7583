/*
 * Event carrying an int id, such as the two constants defined here, and an untyped data payload.
 */
package com.beltetor.solo.live.models.model;

public class DeployCompleteEvent {
    public static final int EVENT_PICK_INSTRUMENT = 0;
    public static final int EVENT_PICK_COURSE_ATTRIBUTE = 1;
    public int eventId;
    public Object data;

    public DeployCompleteEvent(int eventId, Object data) {
        this.eventId = eventId;
        this.data = data;
    }
}
