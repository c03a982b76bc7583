package com.beltetor.solo.event;

import com.beltetor.solo.dto.TrainingMiniSetResponse;

/**
 * A training set was joined (type 1) or quit (type 2).
 */
public class MiniSetUpdateEvent {
    private int type;
    private TrainingMiniSetResponse miniSet;

    public MiniSetUpdateEvent(int type, TrainingMiniSetResponse miniSet) {
        this.type = type;
        this.miniSet = miniSet;
    }

    public int getType() {
        return type;
    }

    public TrainingMiniSetResponse getMiniSet() {
        return miniSet;
    }
}
