package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostWaterfallResponse;

/**
 * The post picked from a post list.
 */
public class SelectPostEvent {
    public PostWaterfallResponse postWaterfall;

    public SelectPostEvent(PostWaterfallResponse postWaterfall) {
        this.postWaterfall = postWaterfall;
    }
}
