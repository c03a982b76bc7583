/*
 * Carries one post waterfall response in a public field set at construction.
 */
package com.beltetor.solo.event;

import com.beltetor.solo.dto.PostWaterfallResponse;

public class PostWaterfallEvent {
	
	public PostWaterfallResponse postWaterfall;
	public PostWaterfallEvent(PostWaterfallResponse postWaterfall) {
		this.postWaterfall = postWaterfall;
	}

}
