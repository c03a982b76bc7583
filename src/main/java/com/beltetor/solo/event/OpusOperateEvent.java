/*
 * Carries one publish or delete action on an opus: its id, its tag names, and a type that is
 * TYPE_PUBLISH (0) or TYPE_DELETE (1).
 */
package com.beltetor.solo.event;

import java.util.ArrayList;

public class OpusOperateEvent {
    public long opusId;
    public ArrayList<String> tagName;

    public static int TYPE_PUBLISH = 0;
    public static int TYPE_DELETE = 1;

    public int type;

    public OpusOperateEvent(long opusId, ArrayList<String> tagName, int type) {
        this.tagName = tagName;
        this.opusId = opusId;
        this.type = type;
    }

}
