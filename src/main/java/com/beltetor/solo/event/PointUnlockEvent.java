/*
 * Wraps a string map of point-unlock parameters and reads named entries from it, parsing some of
 * them into numbers.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.utils.NumberFormatter;

import java.util.HashMap;

public class PointUnlockEvent {

    private HashMap<String, String> params;

    /**
     * The raw HashMap is stored as it is, with no type check on its entries.
     */
    public PointUnlockEvent(HashMap params) {
        this.params = params;
    }

    public HashMap<String, String> getParams() {
        return params;
    }

    public String getPointAmount() {
        return params.get("pointAmount");
    }

    public Long getPointAmountValue() {
        return NumberFormatter.parseLongSafe(getPointAmount());
    }

    public String getCount() {
        return params.get("count");
    }

    public String getPointReason() {
        return params.get("pointReason");
    }

    public String getUnlockSetId() {
        return params.get("unlockSetId");
    }

    public String getUnlockChapterId() {
        return params.get("unlockChapterId");
    }

    /**
     * A missing entry becomes the text "null", which Long.parseLong rejects with a
     * NumberFormatException.
     */
    public Long getUnlockChapterIdValue() {
        return Long.parseLong(String.valueOf(getUnlockChapterId()));
    }

    /**
     * Throws NumberFormatException when the entry is missing or is not an integer. For example,
     * "3" yields 3.
     */
    public Integer getUnlockType() {
        return Integer.parseInt(params.get("unlockType"));
    }

}
