/*
 * Serializable holder for a single ArrayList of LiveCommonMessageResponse items; the getter
 * returns the stored list itself, so callers can change its contents in place.
 */
package com.beltetor.solo.live.models.http;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * 直播通用响应
 */
public class LiveCommonResponse implements Serializable {

    private ArrayList<LiveCommonMessageResponse> liveCommonMessageResponseList;

    public ArrayList<LiveCommonMessageResponse> getLiveCommonMessageResponseList() {
        return liveCommonMessageResponseList;
    }

    public void setLiveCommonMessageResponseList(ArrayList<LiveCommonMessageResponse> liveCommonMessageResponseList) {
        this.liveCommonMessageResponseList = liveCommonMessageResponseList;
    }
}
