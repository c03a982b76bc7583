package com.beltetor.solo.dto.event;

import java.io.Serializable;

/**
 * Asks pages to reload. type says what changed: 0 a training set was left, 1 one was joined,
 * 2 a course was chosen, 5 the course home.
 */
public class RefreshEvent implements Serializable {

    private int type;

    public RefreshEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
