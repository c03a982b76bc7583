package com.beltetor.solo.event;

import java.util.ArrayList;

/**
 * A change to training feedback. type 0/1 (un)supports the feedback feedBackId, type 2 carries a
 * batch of such events in eventList, type 3 asks to play the preview at position.
 */
public class FeedBackEvent {
    public int type;
    public long feedBackId;
    public int position;
    public ArrayList<FeedBackEvent> eventList;

    public FeedBackEvent(int type, int position) {
        this.type = type;
        this.position = position;
    }

    public FeedBackEvent(int type, Long feedBackId) {
        this.type = type;
        this.feedBackId = feedBackId == null ? 0L : feedBackId;
    }

    public FeedBackEvent(int type, ArrayList<FeedBackEvent> eventList) {
        this.type = type;
        this.eventList = eventList;
    }
}
