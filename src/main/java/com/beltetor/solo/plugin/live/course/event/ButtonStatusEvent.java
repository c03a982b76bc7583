/*
 * Serializable event that carries one action code, and the int constants 0 through 6 are the
 * values meant for action.
 */
package com.beltetor.solo.plugin.live.course.event;

import java.io.Serializable;

public class ButtonStatusEvent implements Serializable {
    public static final int SIGN_UP_COMPLETE = 0;
    public static final int COURSE_COMPLETE = 1;
    public static final int AUDITION_COMPLETE = 2;
    public static final int COMMENT_COMPLETE = 3;
    public static final int COURSE_RESIGN = 4;
    public static final int COURSE_FORBIDDEN = 5;
    public static final int COURSE_SHARE = 6;

    public ButtonStatusEvent() {
    }

    /**
     * Stays null after the no-argument constructor, so unboxing it to compare with the int
     * constants would then throw a NullPointerException.
     */
    public Integer action;

    public ButtonStatusEvent(Integer action) {
        this.action = action;
    }

    public Integer getAction() {
        return action;
    }

    public void setAction(Integer action) {
        this.action = action;
    }
}
